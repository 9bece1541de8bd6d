/*
 * Fixed data for the image feature: sixteen style choices, a default choice and thirty sample
 * prompt texts. Each style choice joins a display title, a preview drawable and the ImageStyle
 * value sent with a request. All three are top-level properties of one file, so the JVM
 * initializes them together, in source order, the first time any of them is read. The two lists
 * are mutable ArrayLists shared across the process, so code that adds, removes or reorders entries
 * changes what every later reader sees.
 */
package com.garlero.rolly.image.data

import com.garlero.resources.R
import com.garlero.rolly.image.ui.image.config.ChooseStyleItemData
import com.garlero.stableai.network.model.ImageStyle

/**
 * The title is not always the enum name: "Plasticine" maps to ImageStyle.MODELING_COMPOUND and "3D
 * Model" maps to ImageStyle.THREE_D_MODEL, so match on style rather than on title when looking an
 * item up. Drawable names are used as they stand, including img_image_style_enchance for Enhance.
 * Each ImageStyle appears once, so a lookup by style finds at most one item. Index 0 feeds
 * DefImageStyleItem, so putting another entry first changes the default.
 */
val ImageStyleItems = arrayListOf(
    ChooseStyleItemData(
        title = "Enhance",
        imageRes = R.drawable.img_image_style_enchance,
        style = ImageStyle.ENHANCE,
    ),
    ChooseStyleItemData(
        title = "Anime",
        imageRes = R.drawable.img_image_style_anime,
        style = ImageStyle.ANIME,
    ),
    ChooseStyleItemData(
        title = "Photographic",
        imageRes = R.drawable.img_image_style_photographic,
        style = ImageStyle.PHOTOGRAPHIC,
    ),
    ChooseStyleItemData(
        title = "Digital Art",
        imageRes = R.drawable.img_image_style_digital_art,
        style = ImageStyle.DIGITAL_ART,
    ),
    ChooseStyleItemData(
        title = "Comic book",
        imageRes = R.drawable.img_image_style_comic_book,
        style = ImageStyle.COMIC_BOOK,
    ),
    ChooseStyleItemData(
        title = "Fantasy Art",
        imageRes = R.drawable.img_image_style_fantasy_art,
        style = ImageStyle.FANTASY_ART,
    ),
    ChooseStyleItemData(
        title = "Analog film",
        imageRes = R.drawable.img_image_style_analog_film,
        style = ImageStyle.ANALOG_FILM,
    ),
    ChooseStyleItemData(
        title = "Neon punk",
        imageRes = R.drawable.img_image_style_neon_punk,
        style = ImageStyle.NEON_PUNK,
    ),
    ChooseStyleItemData(
        title = "Isometric",
        imageRes = R.drawable.img_image_style_isometric,
        style = ImageStyle.ISOMETRIC,
    ),
    ChooseStyleItemData(
        title = "Low Poly",
        imageRes = R.drawable.img_image_style_low_poly,
        style = ImageStyle.LOW_POLY,
    ),
    ChooseStyleItemData(
        title = "Origami",
        imageRes = R.drawable.img_image_style_origami,
        style = ImageStyle.ORIGAMI,
    ),
    ChooseStyleItemData(
        title = "Line Art",
        imageRes = R.drawable.img_image_style_line_art,
        style = ImageStyle.LINE_ART,
    ),
    ChooseStyleItemData(
        title = "Plasticine",
        imageRes = R.drawable.img_image_style_plasticine,
        style = ImageStyle.MODELING_COMPOUND,
    ),
    ChooseStyleItemData(
        title = "Cinematic",
        imageRes = R.drawable.img_image_style_cinematic,
        style = ImageStyle.CINEMATIC,
    ),
    ChooseStyleItemData(
        title = "3D Model",
        imageRes = R.drawable.img_image_style_3d_model,
        style = ImageStyle.THREE_D_MODEL,
    ),
    ChooseStyleItemData(
        title = "Pixel Art",
        imageRes = R.drawable.img_image_style_pixel_art,
        style = ImageStyle.PIXEL_ART,
    ),
)

/**
 * Read once, right after ImageStyleItems is built, so it holds the Enhance item object itself and
 * not a live view of slot 0; later changes to the list leave it on Enhance. An empty list would
 * make this read throw IndexOutOfBoundsException while the file's properties are being
 * initialized, which would fail the first access to any of them.
 */
val DefImageStyleItem = ImageStyleItems[0]

/**
 * Thirty ready-made prompts at indices 0 to 29. In each string a scene description comes first,
 * followed by comma-separated mood and quality keywords such as high detail. Nothing here links a
 * prompt to a style item, and no entry is empty. The third and thirteenth entries are the same
 * aurora borealis text, so code choosing one by index meets that text at two positions.
 */
val ImageDescriptions = arrayListOf(
    "Breathtaking mountain range with a clear river running through it, surrounded by tall trees and misty clouds, serene, peaceful, mountain landscape, high detail",
    "Majestic Machu Picchu, set against a backdrop of towering mountains, breathtaking, high detail, landscape",
    "Aurora borealis, vibrant lights dancing in the night sky, ethereal, abstract, high detail, nature art",
    "Breathtaking view of a snowy mountain range, with crisp clear air and a brilliant blue sky, serene, peaceful, majestic, high detail, winter landscape",
    "Vintage sports car with classic curves, captured in a moody, low key light with selective focus on the grille, classic, retro, moody, detailed",
    "Glorious sunrise over a cityscape, with the city slowly coming to life and the sky turning orange and pink, serene, peaceful, cityscape, high detail",
    "Breathtaking view of the Grand Canyon, vast and awe-inspiring, high detail, landscape",
    "Innovative mixed-use development featuring an interplay of form and function, with cutting-edge technology and sustainability features, contemporary, visually striking, architectural illustration",
    "Historic battlefield with armies clashing and smoke rising, intense, fast-paced, dramatic, historic, high detail",
    "Contemporary living room with large windows overlooking a cityscape, neutral color palette, minimalistic design, sleek modern furniture, gallery wall of abstract art, warm lighting, high detail, open floor plan",
    "A bustling city made entirely of candy, with gumdrop buildings and sugar-coated streets, bright colors, whimsical, playful, detailed",
    "Enchanted forest with glowing fireflies and a babbling brook, surrounded by towering trees and shrouded in mist, magical, ethereal, dreamlike, stylized",
    "Aurora borealis, vibrant lights dancing in the night sky, ethereal, abstract, high detail, nature art",
    "Vibrant flower field in full bloom, surrounded by rolling hills and a brilliant blue sky, colorful, serene, high detail, spring landscape",
    "Stunning sunset over a futuristic city, with towering skyscrapers and flying vehicles, golden hour lighting and dramatic clouds, high detail, moody atmosphere",
    "Watercolor painting of a rolling countryside, with fields of wheat, a red barn, and a white picket fence, soft and delicate brushstrokes, warm and vibrant colors",
    "Chocolate cake with rich, fudgy frosting and perfectly layered cake, garnished with fresh berries and drizzled with melted chocolate, decadent, sweet, high detail, food photography",
    "Luxury sports car with aerodynamic curves, shot in a high contrast, high key lighting with shallow depth of field, exotic, detailed, sporty, studio lighting",
    "Sturdy pickup truck, captured in a dramatic golden hour light with deep shadows, off-roading, rugged, dramatic, high resolution",
    "Mystical underwater world with vibrant coral and exotic sea creatures, sun beams shining through the water, mysterious, magical, otherworldly",
    "Majestic yacht with sleek lines, captured in a serene sunset light, with a shallow depth of field, boating, lifestyle",
    "Old western town in the desert, surrounded by towering sand dunes and a brilliant blue sky, nostalgic, detailed, high detail, western landscape",
    "Beautiful Venice canals with gondolas and bridges, charming, romantic, high detail, cityscape",
    "Crashed spaceship in a dense forest, surrounded by tall trees and exotic vegetation, futuristic, detailed, high detail, sci-fi landscape",
    "High-rise residential building with a unique form and facade, featuring terraces and stunning views, minimalist, high-end, architectural design",
    "Phantasmagoric carnival, carnival attractions shifting and changing, dreamlike, abstract, high detail, surreal art",
    "Surreal carnival scene with bright lights, strange creatures, and a full moon, dreamlike, vibrant, stylized, surreal, high detail",
    "Massive airship floating above a sprawling metropolis, with towering skyscrapers and busy streets below, futuristic, detailed, high resolution, urban landscape",
    "Glamorous dressing room with large mirror, Hollywood lights, plush velvet seating, glass shelves displaying designer shoes, hanging rods for clothes, detailed textures, high contrast lighting, organized and stylish",
    "A jungle city, with vines and roots serving as roads and buildings made of leaves, colorful, detailed, natural, tropical"
)
