package com.allalor.dal.request.http.converter;

import com.allalor.dal.request.http.request.HttpRequest;

import java.lang.reflect.Type;

/**
 * Gets the whole response as one byte array, so the body must fit in memory.
 */
public interface ResponseConverter {


    /**
     * 返回结果解析
     *
     * @param xRequest xRequest
     * @param content  返回结果的详细内容(字节数组)
     * @param targetType target type
     * @param <T>   return data type
     * @return 解析之后的信息
     * @throws RuntimeException 解析错误时候抛出
     */
    <T> T convert(HttpRequest xRequest, byte[] content, Type targetType) throws RuntimeException;
}
