/*
 * Parses an HTTP response body into the target type with FastJson, using the parser config,
 * feature bit mask and feature array given at construction. The body is read fully as text,
 * parsed, and then closed.
 */
package ixdalor.gempacuacabmkg.internets.converters;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class FastJsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Type mType;
    private final ParserConfig config;
    private final int featureValues;
    private final Feature[] features;

    /**
     * Substituted when no feature array is supplied, so parseObject always receives a non-null
     * array.
     */
    private final static Feature[] EMPTY_SERIALIZER_FEATURES = new Feature[0];

    FastJsonResponseBodyConverter(Type type, ParserConfig config, int parserFeatureValues, Feature... parserFeatures) {
        this.mType = type;
        this.config = config;
        this.featureValues = parserFeatureValues;
        this.features = parserFeatures;
                }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            // string() reads the whole body into memory before parsing, so very large responses
            // are held entirely as one String.
            String text = value.string();
            Feature[] featureArray;
            if(this.features != null) {
                featureArray = this.features;
            } else {
                featureArray = EMPTY_SERIALIZER_FEATURES;
            }
            return JSON.parseObject(text, this.mType, this.config, this.featureValues, featureArray);
        } finally {
            value.close();
        }
    }
}
