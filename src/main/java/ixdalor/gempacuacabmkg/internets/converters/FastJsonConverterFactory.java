/*
 * Retrofit asks the factory once per body type, and each answer is a fresh converter built from
 * FastJson's shared global configs, so settings changed on those globals reach every converter.
 * The factory itself keeps no state.
 */
package ixdalor.gempacuacabmkg.internets.converters;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializeConfig;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Hands out the FastJson converters beside it for every type, using FastJson's global parser and
 * serializer configs and its default parser features.
 */
public final class FastJsonConverterFactory extends Converter.Factory {

    /**
     * The constructor is private, so callers must go through create; every call returns a new,
     * stateless instance.
     */
    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory();
    }

    private FastJsonConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        return new FastJsonResponseBodyConverter<>(type, ParserConfig.getGlobalInstance(),
                JSON.DEFAULT_PARSER_FEATURE);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Only the serializer config is passed, not the type, so the request body is written from
        // the object handed in.
        return new FastJsonRequestBodyConverter<>(SerializeConfig.getGlobalInstance());
    }
}
