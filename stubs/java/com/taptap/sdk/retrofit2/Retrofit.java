// Stand-in for Retrofit as the TapTap SDK shades it (com.taptap.sdk.retrofit2, not served by any registry): an interface's
// @GET suspend methods as HttpUtils GETs whose JSON answer resumes the caller.
package com.taptap.sdk.retrofit2;

import com.alibaba.fastjson.JSON;
import com.taptap.sdk.retrofit2.http.GET;
import com.taptap.sdk.retrofit2.http.Query;
import com.zenratra.utils.http.Callback;
import com.zenratra.utils.http.HttpUtils;
import com.zenratra.utils.http.Request;
import com.zenratra.utils.http.Response;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class Retrofit {
    public static <T> T create(String baseUrl, Class<T> service) {
        return service.cast(Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            StringBuilder url = new StringBuilder(baseUrl).append(method.getAnnotation(GET.class).value());
            Annotation[][] annotations = method.getParameterAnnotations();
            for (int i = 0; i < args.length - 1; i++) {
                String name = ((Query) annotations[i][0]).value();
                // A null argument goes into the URL as the text null here, while Retrofit leaves a
                // null @Query out of the URL.
                url.append(i == 0 ? '?' : '&').append(name).append('=')
                        .append(URLEncoder.encode(String.valueOf(args[i]), StandardCharsets.UTF_8.name()));
            }
            @SuppressWarnings("unchecked")
            Continuation<Object> continuation = (Continuation<Object>) args[args.length - 1];
            Type continuationType = method.getGenericParameterTypes()[args.length - 1];
            Type resultType = ((WildcardType) ((ParameterizedType) continuationType).getActualTypeArguments()[0]).getLowerBounds()[0];
            HttpUtils.get(url.toString(), new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    continuation.resumeWith(ResultKt.createFailure(e));
                }

                @Override
                public void onResponse(Response response) {
                    try {
                        // Every answer is parsed whatever its HTTP status, while Retrofit resumes
                        // a suspend call with HttpException when the status is not 2xx.
                        continuation.resumeWith(JSON.parseObject(new String(response.responseContent, StandardCharsets.UTF_8), resultType));
                    } catch (RuntimeException e) {
                        continuation.resumeWith(ResultKt.createFailure(e));
                    }
                }
            });
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }));
    }
}
