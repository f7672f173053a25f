/*
 * Stand-in for the synthetic class that R8 made in the minified app out of the five descriptor
 * lambdas of kotlinx.serialization's JsonElementSerializer, because that class exists only in the
 * minified app and not in the kotlinx-serialization-json library. a() to e() return, in the
 * library's own order, the descriptors of JsonPrimitive, JsonNull, JsonLiteral, JsonObject and
 * JsonArray, read through the library's public API.
 */
package kotlinx.serialization.json

import kotlinx.serialization.descriptors.SerialDescriptor

@Suppress("ClassName")
object n_2 {
    fun a(): SerialDescriptor = JsonPrimitive.serializer().descriptor

    fun b(): SerialDescriptor = JsonNull.serializer().descriptor

    // JsonLiteral's serializer is internal, so its descriptor is taken from JsonElement's element list.
    fun c(): SerialDescriptor = JsonElement.serializer().descriptor.getElementDescriptor(2)

    fun d(): SerialDescriptor = JsonObject.serializer().descriptor

    fun e(): SerialDescriptor = JsonArray.serializer().descriptor
}
