/*
 * fastjson serializer that writes a springfox Json object's value() text directly to the output,
 * so JSON that is already encoded is embedded as is rather than quoted and escaped again. It keeps
 * no state, so one shared INSTANCE serves every use. Any other object type makes the cast fail.
 */
package com.zenratra.auth.json;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;

import java.io.IOException;
import java.lang.reflect.Type;

import springfox.documentation.spring.web.json.Json;

public class JsonValueSerializer implements ObjectSerializer {

    public static final JsonValueSerializer INSTANCE = new JsonValueSerializer();

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        serializer.getWriter().write(((Json) object).value());
    }
}
