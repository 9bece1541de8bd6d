/*
 * Turns a markdown string into a styled Compose AnnotatedString and shows it in a Text.
 * MarkdownText parses the string with parseMarkdown, then buildAnnotatedStringFromNodes walks the
 * resulting nodes through appendNode, which recurses into children and passes down a TextStyle
 * that bold, italic and heading nodes derive from their parent's. Paragraphs and list items become
 * ParagraphStyle ranges, and appendSmallSpacer inserts sized blank paragraphs for vertical gaps.
 * The result is cached per input string, and any exception while parsing or building falls back to
 * the raw unstyled text.
 */
package com.garlero.rolly.chat.markdown

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.garlero.rolly.chat.markdown.parser.BoldNode
import com.garlero.rolly.chat.markdown.parser.HeadingNode
import com.garlero.rolly.chat.markdown.parser.ItalicNode
import com.garlero.rolly.chat.markdown.parser.MarkdownNode
import com.garlero.rolly.chat.markdown.parser.NewLineNode
import com.garlero.rolly.chat.markdown.parser.Node
import com.garlero.rolly.chat.markdown.parser.OrderedListNode
import com.garlero.rolly.chat.markdown.parser.ParagraphNode
import com.garlero.rolly.chat.markdown.parser.SimpleNode
import com.garlero.rolly.chat.markdown.parser.UnorderedListNode
import com.garlero.rolly.chat.markdown.parser.dump
import com.garlero.rolly.chat.markdown.parser.parseMarkdown

/* ----------------------- Builder ----------------------- */

fun buildAnnotatedStringFromNodes(
    nodes: List<Node>,
    baseTextStyle: TextStyle,
): AnnotatedString {
    // One builder is shared by every recursive appendNode call, so nodes end up in the output in
    // list order.
    val builder = AnnotatedString.Builder()
    nodes.forEach { node ->
        appendNode(
            builder = builder,
            node = node,
            currentTextStyle = baseTextStyle
        )
    }
    return builder.toAnnotatedString()
}

/**
 * Styles are not nested as builder spans; each node computes its effective TextStyle and hands it
 * to its child, and only leaf text turns that style into a SpanStyle.
 */
fun appendNode(
    builder: AnnotatedString.Builder,
    node: Node,
    currentTextStyle: TextStyle
) {
    when (node) {
        is SimpleNode -> {
            // Only colour, size, weight, style, background and decoration are copied into the
            // span; other TextStyle fields reach the text only through the Text's own style.
            builder.withStyle(
                SpanStyle(
                    color = currentTextStyle.color,
                    fontSize = currentTextStyle.fontSize,
                    fontWeight = currentTextStyle.fontWeight,
                    fontStyle = currentTextStyle.fontStyle,
                    background = currentTextStyle.background,
                    textDecoration = currentTextStyle.textDecoration
                )
            ) {
                append(node.text)
            }
        }

        is BoldNode -> {
            // Adds 300 to the current weight, treating a missing weight as 300: Normal (400)
            // becomes 700, and bold nested in bold becomes 1000. FontWeight rejects weights above
            // 1000, so a third level throws, and MarkdownText's catch then shows the plain text.
            val style = currentTextStyle.merge(
                TextStyle(
                    fontWeight = FontWeight(
                        (currentTextStyle.fontWeight?.weight ?: 300) + 300
                    )
                )
            )
            appendNode(builder, node.child, style)
        }

        is ItalicNode -> {
            // Keeps the inherited weight, so italic inside bold stays bold.
            val style = currentTextStyle.merge(TextStyle(fontStyle = FontStyle.Italic))
            appendNode(builder, node.child, style)
        }

        is MarkdownNode -> {
            // A container node: every child gets the same style, with no spacing added between
            // them.
            node.children.forEach { child ->
                appendNode(builder, child, currentTextStyle)
            }
        }

        is ParagraphNode -> {
            // The zero indents clear any hanging indent for this paragraph, and wrapping the child
            // puts its text in its own paragraph.
            builder.withStyle(
                style = ParagraphStyle(
                    lineHeight = currentTextStyle.lineHeight,
                    textIndent = TextIndent(firstLine = 0.sp, restLine = 0.sp)
                )
            ) {
                appendNode(builder, node.child, currentTextStyle);
            }
            // A 12sp blank paragraph follows every paragraph, including the last one.
            appendSmallSpacer(builder, 12.sp)
        }

        is HeadingNode -> {
            // Levels outside 1 to 6 keep the base size but are still made heavier below. For
            // example, level 2 on a 16sp base gives 27.2sp.
            val multiplier = when (node.level) {
                1 -> 1.8f
                2 -> 1.7f
                3 -> 1.6f
                4 -> 1.5f
                5 -> 1.4f
                6 -> 1.3f
                else -> 1f
            }

            // The weight is raised in the same way as for BoldNode, so a bold span inside a
            // heading gains another 300.
            val headingStyle = currentTextStyle.merge(
                TextStyle(
                    fontSize = currentTextStyle.fontSize * multiplier,
                    fontWeight = FontWeight((currentTextStyle.fontWeight?.weight ?: 300) + 300)
                )
            )
            // The heading is not wrapped in a ParagraphStyle, so the spacer before it and the
            // newline after it are what set it apart from the neighbouring text.
            appendSmallSpacer(builder, 8.sp)
            appendNode(builder, node.child, headingStyle)
            builder.append('\n')
        }

        is OrderedListNode -> {
            val lineHeightStyle = LineHeightStyle.Default
            // The 20sp rest-line indent makes wrapped lines of an item start to the right of its
            // number.
            val listStyle = ParagraphStyle(
                lineHeight = currentTextStyle.lineHeight,
                textIndent = TextIndent(firstLine = 0.sp, restLine = 20.sp),
                lineHeightStyle = lineHeightStyle
            )
            node.items.forEachIndexed { index, item ->
                builder.withStyle(listStyle) {
                    // The number comes from the item's position, so items are always labelled 1,
                    // 2, 3 and so on. The prefix gets no SpanStyle and so uses the Text's base
                    // style rather than the inherited one.
                    append("${index + 1}. ")
                    appendNode(builder, item, currentTextStyle);
                }
                // Spacers go only between items. For three items that is two 8sp gaps, then the
                // single 16sp gap after the list.
                if (index < node.items.size - 1) {
                    appendSmallSpacer(builder, 8.sp)
                }
            }
            appendSmallSpacer(builder, 16.sp)
        }

        is UnorderedListNode -> {
            val lineHeightStyle = LineHeightStyle.Default
            val listStyle = ParagraphStyle(
                lineHeight = currentTextStyle.lineHeight,
                textIndent = TextIndent(firstLine = 0.sp, restLine = 20.sp),
                lineHeightStyle = lineHeightStyle
            )
            // Follows the same layout as the ordered list but uses a fixed bullet prefix instead
            // of a number.
            node.items.forEachIndexed { index, item ->
                builder.withStyle(listStyle) {
                    append(" •  ")
                    appendNode(builder, item, currentTextStyle);
                }
                if (index < node.items.size - 1) {
                    appendSmallSpacer(builder, 8.sp)
                }
            }
            appendSmallSpacer(builder, 16.sp)
        }

        is NewLineNode -> {
            // The style block is empty, so this node adds no characters; line separation comes
            // from paragraph boundaries and spacers.
            builder.withStyle(
                SpanStyle(
                    color = currentTextStyle.color,
                    fontSize = currentTextStyle.fontSize,
                    fontWeight = currentTextStyle.fontWeight,
                    fontStyle = currentTextStyle.fontStyle,
                    background = currentTextStyle.background,
                    textDecoration = currentTextStyle.textDecoration
                )
            ) {

            }
        }
    }
}

// Appends a blank paragraph whose height is the given size, used as vertical spacing.
fun appendSmallSpacer(builder: AnnotatedString.Builder, size: TextUnit = 16.sp) {
    // The span size makes the space glyph match the requested height, so a larger base font does
    // not make the gap taller.
    builder.withStyle(
        SpanStyle(
            fontSize = size,
            fontStyle = FontStyle.Normal
        )
    ) {
        withStyle(
            ParagraphStyle(
                lineHeight = size,
                lineHeightStyle = LineHeightStyle.Default
            )
        ) {
            // The space gives the styled range one character, so the paragraph has a line to lay
            // out at the given line height.
            append(" ")
        }
    }
}

/* ----------------------- Composable API ----------------------- */

@Composable
fun MarkdownText(
    text: String,
    style: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal
    ),
    modifier: Modifier = Modifier
) {
    // The cache is keyed on text only, so changing style alone does not rebuild the styled string.
    val annotatedString = remember(text) {
        try {
            // dump is called with the parsed nodes before they are built. Anything it throws is
            // caught by the same handler.
            val nodes = parseMarkdown(text)
            dump(nodes, "")
            // The exception handler covers both parsing and building, including the FontWeight
            // overflow from deeply nested bold.
            buildAnnotatedStringFromNodes(nodes, style)
        } catch  (e: Exception) { AnnotatedString(text) }
    }
    // The same style is passed to Text so that list prefixes and other characters without spans
    // match the markdown text.
    Text(text = annotatedString, modifier = modifier, style = style)
}

/* ----------------------- Preview ----------------------- */

@Preview
@Composable
fun MarkDownTextPreview() {
    MaterialTheme {
        // Renders the long sample, which has paragraphs, a numbered list, headings and a bullet
        // list.
        MarkdownText(bigTextTest)
    }
}

/**
 * A sample covering all six heading levels and italic nested inside bold.
 */
val markdownTestText = """
# Heading 1 **bold part**
This is **bold** text and *italic* text.
## Heading 2
### Heading 3
#### Heading 4
##### Heading 5
###### Heading 6
This is **bold and *italic nested* inside** bold.
Normal text with no formatting.
""".trimIndent()

/**
 * A sample with numbered items that have bold lead words, level-3 headings and bullet items, for
 * checking list indentation and spacing.
 */
val bigTextTest = """
Slovenia has a rich winemaking tradition with several notable wine regions known for producing high-quality red wines. Within the price range of $17 to $58, you can find a variety of Slovenian red wines that highlight both local grape varieties and international varieties. Here are some options you might consider:

1. **Teran** - This is a unique red wine produced primarily in the Kras region. It's made from the indigenous Refosk grape and is known for its robust flavors and slight acidity. Look for producers like **Vinakras**, which offers great quality at reasonable prices.

2. **Cviček** - While traditionally a blend with lower alcohol, some producers create more robust versions that fit within your price range. Look for those labeled as having higher proportions of red grapes.

3. **Pinot Noir** - Slovenia produces some impressive Pinot Noir, particularly from the Goriška Brda region. Wineries like **Zaro** and **Movia** are known for their elegant and well-structured Pinot Noir.

4. **Cabernet Sauvignon** - Several Slovenian wineries grow Cabernet Sauvignon. Look for bottles from **Dezman** or **Dveri Pax**, which often craft well-balanced wines with good aging potential.

5. **Merlot** - Like Cabernet Sauvignon, Merlot thrives in Slovenia. Wineries such as **Puklavec Family Wines** produce Merlot wines that are rich and fruit-forward.

6. **Sangiovese** - Some Slovenian winemakers experiment with Sangiovese, offering a local twist on Italian varietals. Look for small producers that focus on this grape for unique offerings.

7. **Refosk** - Similar to Teran, Refosk is another local grape that produces deep-colored, full-bodied reds. Wineries like **Klet Brda** produce high-quality Refosk wines.

8. **Furmit** - Check for less common varietals like Furmit (usually white but can sometimes produce interesting blends).

When selecting a wine, consider tasting it first if possible, or reading reviews

### Where to Buy
- **Local Wine Shops**: Many local wine shops in Slovenia will have a good selection of domestic wines in your price range.
- **Online Retailers**: Websites that specialize in Slovenian wines can also be a source, especially for higher-end selections that fit within your range.
- **Wine Festivals**: Attending local wine festivals can provide direct access to various producers and allow you to taste and buy wines on-site.

### Tasting Notes
When selecting a wine, consider tasting it first if possible, or reading reviews and tasting notes online. Look for wines with descriptors of flavor profiles that you enjoy, such as fruity, earthy, spicy, or oaky, to find a bottle that suits your palate.

Keep in mind that prices can vary by region and retailer, so you may want to shop around for the best deals. Enjoy exploring the diverse and flavorful red wines that Slovenia has to offer!
""".trimIndent()

@Preview
@Composable
fun MarkDownTextSimplePreview() {
    MaterialTheme {
        // Input with no markdown syntax, so the result should look like a single plain paragraph.
        MarkdownText("Simple text")
    }
}
