/*
 * Describes one JSON property of a Java class: its name, the class that declares it, the getter or
 * setter method and backing field used to reach it, its annotations, and its raw class and generic
 * type. The generic type is resolved against a concrete subclass or parameterized context by the
 * two static helpers. The constructors also precompute the quoted name prefix used when writing.
 * Instances sort by ordinal and then by name. a(Object) reads the value through the field or the
 * method, and a(Object, Object) writes it through the method or the field.
 */
package com.alibaba.fastjson.d;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.util.ParameterizedTypeImpl;
import com.alibaba.fastjson.util.TypeUtils;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public class a implements Comparable {
    /**
     * Ordinal, used as the primary sort key in a(a); ties fall back to the name.
     */
    private int m = 0;
    /**
     * Property name, used to build j, as the secondary sort key and as the toString result.
     */
    public final String a;

    /**
     * Class that declares the method or field. When both are given, the method's declaring class
     * wins.
     */
    public final Class<?> h;

    /**
     * Raw class of the value after type-variable resolution, for example String.class when T
     * resolves to String.
     */
    public final Class<?> f;

    /**
     * Generic type of the value. It is a TypeVariable or ParameterizedType only when it could not
     * be resolved further or fieldCacheSafe kept it.
     */
    public final Type g;

    /**
     * Accessor method. A single-parameter method is treated as a setter and any other as a getter;
     * it is always null after the first constructor.
     */
    public final Method b;

    public final Field c;
    /**
     * Whether f is an enum class.
     */
    public final boolean k;
    /**
     * Preferred annotation; a() returns it before o whenever it is non-null.
     */
    private final JSONField n;
    private final JSONField o;
    /**
     * When true, a(Object) reads c directly instead of invoking b.
     */
    public final boolean d_3;
    /**
     * Transient flag of the backing field; false when there is no field.
     */
    public final boolean e;

    /**
     * True for getter-style methods, which do not take exactly one parameter. Without a method it
     * is the final flag of the field; the first constructor always sets it false.
     */
    public final boolean i;

    /**
     * Name wrapped in quotes and followed by a colon, length name+3; for name "id" it holds the
     * five chars '"', 'i', 'd', '"', ':'.
     */
    public final char[] j;

    /**
     * Format string from the active annotation; it is null when there is no annotation or the
     * format is blank, so it is never blank.
     */
    public final String l;

    /**
     * Casts to a, so comparing against any other type throws ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        return a((a) o);
    }

    /**
     * Field-only constructor: the method, annotations and format are all null, and f and g are
     * stored as given without resolution.
     */
    public a(String name, Class<?> declaringClass, Class<?> fieldClass, Type fieldType, Field field, int ordinal, int flags) {
        this.a = name;
        this.h = declaringClass;
        this.f = fieldClass;
        this.g = fieldType;
        this.b = null;
        this.c = field;
        this.m = ordinal;
        this.k = fieldClass.isEnum();
        this.n = null;
        this.o = null;
        boolean useField = false;
        if (field != null) {
            int modifiers = field.getModifiers();
            // Bit 1 is the public modifier. Because b was just set to null, the condition holds
            // for any field, so d_3 is true whenever a field is given.
            if ((modifiers & 1) != 0 || this.b == null) {
                useField = true;
            }
            this.d_3 = useField;
            this.e = Modifier.isTransient(modifiers);
        } else {
            this.d_3 = false;
            this.e = false;
        }
        this.i = false;
        // Copies the name into slots 1..length and fills slot 0 and the last two slots with the
        // quote and colon.
        int length = this.a.length();
        this.j = new char[(length + 3)];
        this.a.getChars(0, this.a.length(), this.j, 1);
        char[] cArr = this.j;
        cArr[0] = '\"';
        cArr[length + 1] = '\"';
        cArr[length + 2] = ':';
        this.l = null;
    }

    /**
     * Takes the value type from the method when one is given and from the field otherwise, then
     * tries to resolve generic types against cls and type.
     */
    public a(String name, Method method, Field field, Class<?> cls, Type type, int ordinal, int flags,
             JSONField annotation, JSONField preferredAnnotation, boolean fieldCacheSafe) {
        Class<?> fieldClass;
        Type genericType;
        boolean useField = false;
        this.a = name;
        this.b = method;
        this.c = field;
        this.m = ordinal;
        this.o = annotation;
        this.n = preferredAnnotation;
        String format = null;
        // preferredAnnotation wins over annotation (see a()). A blank value from format() is stored
        // as null, so l is either null or non-blank.
        JSONField activeAnnotation = a();
        if (activeAnnotation != null) {
            format = activeAnnotation.format();
            if (format.trim().length() == 0) {
                format = null;
            }
        }
        this.l = format;
        if (field != null) {
            int modifiers = field.getModifiers();
            // The field is read directly when there is no method, or when the field is public and
            // its type matches the method's return type.
            if (method == null || ((modifiers & 1) != 0 && method.getReturnType() == field.getType())) {
                useField = true;
            }
            this.d_3 = useField;
            // 128 is the transient modifier bit.
            this.e = (modifiers & 128) != 0;
        } else {
            this.d_3 = false;
            this.e = false;
        }
        int length = this.a.length();
        this.j = new char[(length + 3)];
        this.a.getChars(0, this.a.length(), this.j, 1);
        char[] cArr = this.j;
        cArr[0] = '\"';
        cArr[length + 1] = '\"';
        cArr[length + 2] = ':';
        // A one-parameter method takes its type from the parameter; any other arity uses the
        // return type. Class, String and primitives always keep the raw class, and other types
        // keep their generic form only when fieldCacheSafe is true.
        if (method != null) {
            Class<?>[] parameterTypes = method.getParameterTypes();
            if (parameterTypes.length == 1) {
                fieldClass = parameterTypes[0];
                if (fieldClass == Class.class || fieldClass == String.class || fieldClass.isPrimitive()) {
                    genericType = fieldClass;
                } else {
                    genericType = fieldCacheSafe ? method.getGenericParameterTypes()[0] : fieldClass;
                }
                this.i = false;
            } else {
                fieldClass = method.getReturnType();
                if (fieldClass == Class.class) {
                    genericType = fieldClass;
                } else {
                    genericType = fieldCacheSafe ? method.getGenericReturnType() : fieldClass;
                }
                this.i = true;
            }
            this.h = method.getDeclaringClass();
        } else {
            // Without a method the field must be non-null. Primitive, String and enum types skip
            // generics entirely.
            fieldClass = field.getType();
            if (!fieldClass.isPrimitive() && fieldClass != String.class && !fieldClass.isEnum()) {
                genericType = fieldCacheSafe ? field.getGenericType() : fieldClass;
            } else {
                genericType = fieldClass;
            }
            this.h = field.getDeclaringClass();
            this.i = Modifier.isFinal(field.getModifiers());
        }
        // a type variable declared as Object is resolved against the superclass of the owning class
        if (cls != null && fieldClass == Object.class && genericType instanceof TypeVariable) {
            Type resolved = a(cls, (TypeVariable) genericType);
            if (resolved != null) {
                this.f = TypeUtils.getClass(resolved);
                this.g = resolved;
                this.k = this.f.isEnum();
                return;
            }
        }
        // ParameterizedType, GenericArrayType and TypeVariable values go through the context
        // resolver. fieldClass only changes when the result differs and is a ParameterizedType or
        // Class; a wildcard result keeps the old raw class.
        if (!(genericType instanceof Class)) {
            Type resolved = a(cls, type == null ? cls : type, genericType);
            if (resolved != genericType) {
                if (resolved instanceof ParameterizedType) {
                    fieldClass = TypeUtils.getClass(resolved);
                } else if (resolved instanceof Class) {
                    fieldClass = TypeUtils.getClass(resolved);
                }
            }
            genericType = resolved;
        }
        this.g = genericType;
        this.f = fieldClass;
        this.k = !fieldClass.isArray() && fieldClass.isEnum();
    }

    /**
     * Resolves fieldType in the context of cls and type, returning it unchanged when either is
     * null or nothing matches.
     */
    public static Type a(Class<?> cls, Type type, Type fieldType) {
        if (cls == null || type == null) {
            return fieldType;
        }
        // The array component is resolved recursively. If it changes, the result becomes a
        // concrete array class, so T[] with T bound to String yields String[].class.
        if (fieldType instanceof GenericArrayType) {
            Type componentType = ((GenericArrayType) fieldType).getGenericComponentType();
            Type resolvedComponentType = a(cls, type, componentType);
            if (componentType != resolvedComponentType) {
                fieldType = Array.newInstance(TypeUtils.getClass(resolvedComponentType), 0).getClass();
            }
        } else if (TypeUtils.isGenericParamType(type)) {
            // A bare type variable is matched by name against the raw class's type parameters, so
            // field T in context Box<Integer> returns Integer.
            if (fieldType instanceof TypeVariable) {
                ParameterizedType parameterizedType = (ParameterizedType) TypeUtils.getGenericParamType(type);
                Class<?> rawClass = TypeUtils.getClass(parameterizedType);
                TypeVariable typeVariable = (TypeVariable) fieldType;
                for (int i = 0; i < rawClass.getTypeParameters().length; i++) {
                    if (rawClass.getTypeParameters()[i].getName().equals(typeVariable.getName())) {
                        return parameterizedType.getActualTypeArguments()[i];
                    }
                }
            }
            // Type-variable arguments are replaced by name from a context. The context is type
            // itself with cls's own parameters, or failing that cls's parameterized superclass
            // with the superclass's parameters. For example, List<T> declared in Box<T>, with type
            // Box<Long>, becomes List<Long>.
            if (fieldType instanceof ParameterizedType) {
                ParameterizedType parameterizedFieldType = (ParameterizedType) fieldType;
                Type[] arguments = parameterizedFieldType.getActualTypeArguments();
                ParameterizedType contextType;
                TypeVariable[] typeParameters;
                if (type instanceof ParameterizedType) {
                    contextType = (ParameterizedType) type;
                    typeParameters = cls.getTypeParameters();
                } else if (cls.getGenericSuperclass() instanceof ParameterizedType) {
                    contextType = (ParameterizedType) cls.getGenericSuperclass();
                    typeParameters = cls.getSuperclass().getTypeParameters();
                } else {
                    contextType = null;
                    typeParameters = null;
                }
                boolean changed = false;
                Type[] types = null;
                // The loop does not run at all when no parameterized context was found.
                for (int i = 0; i < arguments.length && contextType != null; i++) {
                    Type argument = arguments[i];
                    if (argument instanceof TypeVariable) {
                        TypeVariable argumentVariable = (TypeVariable) argument;
                        for (int k = 0; k < typeParameters.length; k++) {
                            if (typeParameters[k].getName().equals(argumentVariable.getName())) {
                                if (types == null) {
                                    types = contextType.getActualTypeArguments();
                                }
                                // Writes into the arguments array. A new ParameterizedTypeImpl is
                                // built from it only when at least one entry changed.
                                arguments[i] = types[k];
                                changed = true;
                            }
                        }
                    }
                }
                // When no argument changed, the original fieldType object is returned as is.
                if (changed) {
                    return new ParameterizedTypeImpl(arguments, parameterizedFieldType.getOwnerType(), parameterizedFieldType.getRawType());
                }
            }
        }
        return fieldType;
    }

    /**
     * Walks the superclass chain from clazz until a parameterized superclass's raw type is the
     * variable's declaring class. It then returns the actual argument at the matching position:
     * for C extends B and B extends A<Integer>, A's T yields Integer. Non-parameterized
     * superclasses are stepped over. It returns null at the top of the chain, and also when the
     * variable is declared by a method, because no superclass ever matches a method.
     */
    public static Type a(Class<?> clazz, TypeVariable<?> typeVariable) {
        GenericDeclaration declaringClass = typeVariable.getGenericDeclaration();
        Class<?> cls = clazz;
        Type genericSuperclass;
        do {
            genericSuperclass = cls.getGenericSuperclass();
            if (genericSuperclass == null) {
                return null;
            }
            if (genericSuperclass instanceof ParameterizedType) {
                ParameterizedType parameterizedType = (ParameterizedType) genericSuperclass;
                if (parameterizedType.getRawType() == declaringClass) {
                    TypeVariable[] typeParameters = declaringClass.getTypeParameters();
                    Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
                    for (int i = 0; i < typeParameters.length; i++) {
                        // Parameters are matched by identity, not by name.
                        if (typeParameters[i] == typeVariable) {
                            return actualTypeArguments[i];
                        }
                    }
                    return null;
                }
            }
            cls = TypeUtils.getClass(genericSuperclass);
        } while (genericSuperclass != null);
        return null;
    }

    @Override
    public String toString() {
        return this.a;
    }

    /**
     * Orders by ascending ordinal and then by name: ordinals 0 and 1 give -1, and equal ordinals
     * with names "b" and "a" give a positive value.
     */
    public int a(a other) {
        if (this.m < other.m) {
            return -1;
        }
        if (this.m > other.m) {
            return 1;
        }
        return this.a.compareTo(other.a);
    }

    /**
     * Two instances are equal when they are the same object or share both ordinal and name.
     */
    public boolean b(a other) {
        return other == this || a(other) == 0;
    }

    public JSONField a() {
        return this.n != null ? this.n : this.o;
    }

    /**
     * Reads through the field when d_3 is set; otherwise it invokes b with no arguments.
     */
    public Object a(Object obj) throws IllegalAccessException, InvocationTargetException {
        if (this.d_3) {
            return this.c.get(obj);
        }
        return this.b.invoke(obj, new Object[0]);
    }

    /**
     * Writes through the method whenever one exists, regardless of d_3, and falls back to setting
     * the field.
     */
    public void a(Object obj, Object value) throws IllegalAccessException, InvocationTargetException {
        if (this.b != null) {
            this.b.invoke(obj, new Object[]{value});
        } else {
            this.c.set(obj, value);
        }
    }
}
