/*
 * Turns a response body held as bytes into an object of the requested type, using the Gson passed
 * to create. The bytes are read through a character reader that is closed once parsing ends.
 */
package com.allalor.dal.request.gson;

import com.google.gson.Gson;
import com.allalor.dal.request.http.converter.ResponseConverter;
import com.allalor.dal.request.http.request.HttpRequest;
import com.allalor.dal.request.util.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

public class GsonResponseConverter implements ResponseConverter {

    public static GsonResponseConverter create(Gson gson) {
        return new GsonResponseConverter(gson);
    }

    private Gson gson;

    private GsonResponseConverter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public <T> T convert(HttpRequest xRequest, byte[] content, Type targetType) {
        InputStreamReader reader = null;
        try {
            // No charset is given, so the reader decodes with the platform default charset. The
            // finally block closes it whether fromJson returns or throws, and a parse error still
            // reaches the caller.
            reader = new InputStreamReader(new ByteArrayInputStream(content));
            return gson.fromJson(reader, targetType);
        } finally {
            StreamUtils.close(reader);
        }
    }
}
