package com.valtalia.weearn.bean;

/**
 * 测试接口的返回
 */
public class Test {
}
