package com.qualenex.videohall.http;

public enum RequestType
{
    /**
     * HttpService sets this on each HttpRequest to mark which send method built it.
     */
    NONE,
    LOGIN,
    // 不带参数的get请求
    GET,
    // 带参数的get请求
    GET_PARAMS,
    // 无参数的post请求
    POST,
    // 带参数的post请求
    POST_PARAMS,
    // 实体的post请求
    POST_ENTITY
}
