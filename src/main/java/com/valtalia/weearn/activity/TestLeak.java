/*
 * A test screen that, on creation, starts a background task sleeping for 200 seconds and shows a
 * toast asking the user to close the screen.
 */
package com.valtalia.weearn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.valtalia.weearn.R;
import com.valtalia.weearn.app.BaseActivity;

public class TestLeak extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_fragment);
        startAsyncTask();
    }

    public static void open(Context context) {
        Intent i = new Intent(context, TestLeak.class);
        context.startActivity(i);
    }

    //使用简单的AsyncTask异步任务来引发内存泄露
    void startAsyncTask(){
        // The anonymous AsyncTask is an inner class, so it holds a reference to this activity
        // until doInBackground returns 200000 ms later. That keeps a closed activity reachable for
        // that whole time.
        new AsyncTask<Void,Void,Void>(){

            @Override
            protected Void doInBackground(Void... params) {
                SystemClock.sleep(200000);
                return null;
            }
        }.execute();
        Toast.makeText(this,"请关闭这个A完成泄露",Toast.LENGTH_SHORT).show();
    }


}
