/*
 * Serializes outgoing request objects to JSON bytes with FastJson and wraps them in an OkHttp
 * request body. The optional serializer settings passed to the constructor decide which
 * toJSONBytes overload is used.
 */
package ixdalor.gempacuacabmkg.internets.converters;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public final class FastJsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private final SerializeConfig serializeConfig;
    private final SerializerFeature[] serializerFeatures;

    /**
     * Package-private, so instances come from the converter factory; either argument may be null.
     */
    FastJsonRequestBodyConverter(SerializeConfig serializeConfig, SerializerFeature... serializerFeatures) {
        this.serializeConfig = serializeConfig;
        this.serializerFeatures = serializerFeatures;
    }
    @Override
    public RequestBody convert(T value) throws IOException {
        byte[] content;
        // Four cases pick the overload: both settings present, config only, features only, or
        // neither, in which case FastJson's default config and no extra features apply.
        if (this.serializeConfig != null) {
            if (this.serializerFeatures != null) {
                content = JSON.toJSONBytes(value, this.serializeConfig, this.serializerFeatures);
            } else {
                content = JSON.toJSONBytes(value , this.serializeConfig);
            }
        } else  if (this.serializerFeatures != null) {
            content = JSON.toJSONBytes(value, this.serializerFeatures);
        } else {
            content = JSON.toJSONBytes(value);
        }
        // The body is always labelled as UTF-8 JSON, whatever the serializer settings are.
        return RequestBody.create(MEDIA_TYPE, content);
    }
}
