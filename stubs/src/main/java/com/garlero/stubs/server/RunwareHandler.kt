// Stand-in server (stubs/): the image inference service (POST /v1 with an array of
// imageInference tasks -> {"data": [{taskType, imageUUID, taskUUID, seed, imageURL}]}), and the
// images it made (GET /v1/images/<uuid>.png). Each image is a PNG of the asked width and
// height, coloured from the prompt; an image-to-image task mixes in the seed image's mean colour
// by its strength.
package com.garlero.stubs.server

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class RunwareHandler : StubHandler {
    override val path = "/v1"

    private val images = ConcurrentHashMap<String, ByteArray>()

    override fun handle(request: StubRequest): StubResponse = when {
        request.method == "POST" && request.path == "/v1" -> infer(request)
        request.method == "GET" && request.path.startsWith("/v1/images/") ->
            images[request.path.removePrefix("/v1/images/").removeSuffix(".png")]
                ?.let { StubResponse.bytes("image/png", it) }
                ?: StubResponse.error(404, "no image at ${request.path}")
        else -> StubResponse.error(404, "no endpoint at ${request.path}")
    }

    private fun infer(request: StubRequest): StubResponse {
        val data = buildJsonArray {
            // No API key is checked here. Tasks of any other taskType, such as authentication, are
            // dropped without an entry in data.
            request.bodyJson().jsonArray.map { it.jsonObject }
                .filter { it.string("taskType") == "imageInference" }
                .forEach { task ->
                    val prompt = task.string("positivePrompt")
                        ?: return StubResponse.error(400, "positivePrompt is required")
                    val width = task["width"]?.jsonPrimitive?.intOrNull ?: 512
                    val height = task["height"]?.jsonPrimitive?.intOrNull ?: 512
                    if (width !in 128..2048 || height !in 128..2048) {
                        return StubResponse.error(400, "width and height must be within 128..2048")
                    }
                    val seedColor = task.string("seedImage")?.let(::meanColor)
                    val strength = task["strength"]?.jsonPrimitive?.floatOrNull ?: 0.8f
                    val count = (task["numberResults"]?.jsonPrimitive?.intOrNull ?: 1).coerceIn(1, 20)
                    repeat(count) { index ->
                        val uuid = UUID.randomUUID().toString()
                        // The picture is a two-colour gradient picked from the prompt's hash, not
                        // drawn from what the prompt says, and it is kept only in this handler's
                        // memory.
                        images[uuid] = render(prompt, index, width, height, seedColor, strength)
                        add(buildJsonObject {
                            put("taskType", "imageInference")
                            put("imageUUID", uuid)
                            put("taskUUID", task.string("taskUUID").orEmpty())
                            put("seed", (prompt.hashCode().toLong() and 0xffffffffL) + index)
                            // The URL points at this server's GET /v1/images route, not at
                            // Runware.
                            put("imageURL", "${StubServer.url.orEmpty()}/v1/images/$uuid.png")
                        })
                    }
                }
        }
        return StubResponse.json(buildJsonObject { put("data", data) })
    }

    private fun JsonObject.string(key: String): String? = this[key]?.jsonPrimitive?.contentOrNull

    /** A vertical gradient between two colours taken from the prompt (and the result index). */
    private fun render(prompt: String, index: Int, width: Int, height: Int, seed: Color?, strength: Float): ByteArray {
        val hash = (prompt.trim().lowercase() + "#" + index).hashCode()
        var top = Color.getHSBColor((hash and 0xffff) / 65535f, 0.6f, 0.9f)
        var bottom = Color.getHSBColor(((hash ushr 16) and 0xffff) / 65535f, 0.7f, 0.5f)
        if (seed != null) {
            top = mix(seed, top, strength)
            bottom = mix(seed, bottom, strength)
        }
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until height) {
            val rgb = mix(top, bottom, y / (height - 1f).coerceAtLeast(1f)).rgb
            for (x in 0 until width) image.setRGB(x, y, rgb)
        }
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    /** a at t = 0, b at t = 1. */
    private fun mix(a: Color, b: Color, t: Float): Color {
        fun c(x: Int, y: Int) = (x + (y - x) * t.coerceIn(0f, 1f)).toInt()
        return Color(c(a.red, b.red), c(a.green, b.green), c(a.blue, b.blue))
    }

    /** The mean colour of a "data:image/...;base64," seed image, or null if it can't be read. */
    private fun meanColor(dataUri: String): Color? {
        val bytes = runCatching { Base64.getDecoder().decode(dataUri.substringAfter("base64,")) }.getOrNull() ?: return null
        val image = ImageIO.read(ByteArrayInputStream(bytes)) ?: return null
        var r = 0L; var g = 0L; var b = 0L
        for (y in 0 until image.height) for (x in 0 until image.width) {
            val c = image.getRGB(x, y)
            r += (c shr 16) and 0xff; g += (c shr 8) and 0xff; b += c and 0xff
        }
        val n = image.width.toLong() * image.height
        return Color((r / n).toInt(), (g / n).toInt(), (b / n).toInt())
    }
}
