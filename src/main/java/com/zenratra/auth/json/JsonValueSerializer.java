package com.zenratra.auth.json;

import com.zenratra.auth.serial.SerialContext;
import com.zenratra.auth.serial.ValueSerializer;

import java.io.IOException;
import java.lang.reflect.Type;

import springfox.documentation.spring.web.json.Json;

public class JsonValueSerializer implements ValueSerializer {

    /**
     * Stateless, so this single instance can be shared.
     */
    public static final JsonValueSerializer INSTANCE = new JsonValueSerializer();

    @Override
    public void write2(SerialContext serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        // The object must be a Json; any other type throws ClassCastException.
        serializer.getWriter().write(((Json) object).value());
    }
}
