/*
 * Fluent helpers that assemble Gson JSON trees and serialise them. forObject and forArray start a
 * builder, chained with/add/set calls fill a JsonObject or JsonArray, and build (also used by
 * toString) returns the JSON text. Each builder keeps its own tree, so a builder accumulates every
 * call made on it.
 */
package com.lormerel.h5.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * 用于构建Json
 *
 */
public abstract class JsonBuilder {

    private static final Gson gson = new Gson();


    public static ObjectBuilder forObject() {
        return new ObjectBuilder();
    }

    public static ArrayBuilder forArray() {
        return new ArrayBuilder();
    }

    /**
     * The size is only the initial capacity of the backing list: the array still starts empty, so
     * set(pos, …) on it fails until elements are added.
     */
    public static ArrayBuilder forArray(int size) {
        return new ArrayBuilder(size);
    }

    public static ObjectBuilder fromObject(String jsonObject) {
        return new ObjectBuilder(jsonObject);
    }

    /**
     * 构造JSONObject
     */
    public static class ObjectBuilder extends JsonBuilder{
        private JsonObject object;

        ObjectBuilder() {
            this.object = new JsonObject();
        }

        public ObjectBuilder(String jsonObject) {
        }

        /**
         * Adding an existing key replaces its earlier value; with the String, Number and Character
         * overloads a null value is stored as JSON null.
         */
        public JsonBuilder.ObjectBuilder with(String key, JsonElement value) {
            this.object.add(key, value);
            return this;
        }

        public JsonBuilder.ObjectBuilder with(String key, String value) {
            this.object.addProperty(key, value);
            return this;
        }

        public JsonBuilder.ObjectBuilder with(String key, Number value) {
            this.object.addProperty(key, value);
            return this;
        }

        public JsonBuilder.ObjectBuilder with(String key, boolean value) {
            this.object.addProperty(key, value);
            return this;
        }

        public JsonBuilder.ObjectBuilder with(String key, Character value) {
            this.object.addProperty(key, value);
            return this;
        }

        @Override
        public String build() {
            // Compact JSON text, e.g. forObject().with("a", 1).with("b", "x").build() gives
            // {"a":1,"b":"x"}.
            return this.object.toString();
        }

        /**
         * Returns the live tree, not a snapshot, so later with() calls on this builder also change
         * the returned object.
         */
        public JsonObject toJsonObject() {
            return this.object;
        }
    }

    /**
     * 构造JSONArray
     */
    public static class ArrayBuilder extends JsonBuilder{
        private final JsonArray array;

        ArrayBuilder(int size) {
            this.array = new JsonArray(size);
        }

        ArrayBuilder() {
            this.array = new JsonArray();
        }

        public JsonBuilder.ArrayBuilder add(boolean val) {
            this.array.add(val);
            return this;
        }

        public JsonBuilder.ArrayBuilder add(String val) {
            this.array.add(val);
            return this;
        }

        public JsonBuilder.ArrayBuilder add(Character val) {
            this.array.add(val);
            return this;
        }

        public JsonBuilder.ArrayBuilder add(Number val) {
            this.array.add(val);
            return this;
        }

        /**
         * Replaces the element at pos; pos must be within 0..size-1, otherwise the underlying list
         * throws IndexOutOfBoundsException.
         */
        public JsonBuilder.ArrayBuilder set(int pos, boolean val) {
            this.array.set(pos, new JsonPrimitive(val));
            return this;
        }

        public JsonBuilder.ArrayBuilder set(int pos, String val) {
            this.array.set(pos, new JsonPrimitive(val));
            return this;
        }

        public JsonBuilder.ArrayBuilder set(int pos, Character val) {
            this.array.set(pos, new JsonPrimitive(val));
            return this;
        }

        public JsonBuilder.ArrayBuilder set(int pos, Number val) {
            this.array.set(pos, new JsonPrimitive(val));
            return this;
        }

        @Override
        public String build() {
            return this.array.toString();
        }
    }

    /**
     * Lets a builder be passed wherever a string is expected, e.g. in concatenation, yielding the
     * built JSON.
     */
    @Override
    public String toString() {
        return this.build();
    }

    public abstract String build();

}
