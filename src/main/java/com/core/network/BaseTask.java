/*
 * Builds and runs one blocking HTTP call from an annotated interface method. create returns a
 * dynamic proxy, and each call on the proxy yields a BaseTask holding the POST or GET path, the
 * first argument as the request and the first type argument of the return type as the response
 * type. Nothing is sent until execute is called. execute turns the request into JSON fields and
 * appends them to the base URL as a query for GET, or writes them as a UTF-8 JSON body for POST.
 * It adds the session header when one exists and parses the response, error bodies included, into
 * that type.
 */
package com.core.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_main.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/** One HTTP request: GET sends the fields as query, POST as a JSON body. */
public class BaseTask<T> {
    private final boolean post;
    private final String path;
    private final Object request;
    /**
     * Target of JSON.parseObject in execute, with its full generic type kept; for a method
     * declared to return BaseTask<Foo<Bar>> it is Foo<Bar>.
     */
    private final Type type;

    public BaseTask(boolean post, String path, Object request, Type type) {
        this.post = post;
        this.path = path;
        this.request = request;
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    public static <A> A create(Class<A> api) {
        return (A) Proxy.newProxyInstance(api.getClassLoader(), new Class[]{api}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                POST post = method.getAnnotation(POST.class);
                // A method without POST must carry GET, or getAnnotation returns null and the
                // value() call throws.
                String path = post != null ? post.value() : method.getAnnotation(GET.class).value();
                // The method must declare a parameterized return type such as BaseTask<X>; a raw
                // return type fails this cast.
                Type type = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
                // Only the first argument becomes the request; a method with no arguments sends no
                // fields.
                return new BaseTask<>(post != null, path, args == null ? null : args[0], type);
            }
        });
    }

    public T execute() throws IOException {
        XSBCoreApplication app = XSBCoreApplication.getInstance();
        // The request must serialize to a JSON object, such as a bean, because the result is cast
        // to JSONObject; a null request gives an empty field set.
        JSONObject fields = request == null ? new JSONObject() : (JSONObject) JSON.toJSON(request);
        StringBuilder url = new StringBuilder(app.getString(R.string.xsb_base_url)).append(path);
        if (!post) {
            // Null-valued fields are skipped, and the separator turns into & only after the first
            // written pair, so {a=1, b=null, c="x y"} gives path?a=1&c=x+y.
            char separator = '?';
            for (Map.Entry<String, Object> field : fields.entrySet()) {
                if (field.getValue() != null) {
                    url.append(separator).append(field.getKey()).append('=')
                            .append(URLEncoder.encode(String.valueOf(field.getValue()), "UTF-8"));
                    separator = '&';
                }
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        try {
            String session = app.getSessionId();
            if (session != null) {
                connection.setRequestProperty("X-Session-Id", session);
            }
            if (post) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(fields.toJSONString().getBytes("UTF-8"));
                }
            }
            // Codes of 400 and up are read from the error stream, so the server's error body is
            // still parsed into type instead of getInputStream throwing.
            try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                return JSON.parseObject(in, type);
            }
        } finally {
            // Runs even when writing or parsing throws.
            connection.disconnect();
        }
    }
}
