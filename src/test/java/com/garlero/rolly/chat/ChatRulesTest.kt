/*
 * Runs plain JVM checks of parseMarkdown and FormattedParser.parse, with no Android runtime.
 * parseMarkdown must return block nodes (a heading with its level, paragraphs, a blank line,
 * ordered and unordered lists) that hold nested bold and italic spans. Unclosed or word-internal
 * markers must stay as text. FormattedParser.parse must return a WineFormattedChatData for JSON,
 * fenced or bare, whose requestType is wine, drink or whiskey, and null for anything else.
 */
package com.garlero.rolly.chat

import com.garlero.rolly.chat.markdown.FormattedParser
import com.garlero.rolly.chat.markdown.parser.BoldNode
import com.garlero.rolly.chat.markdown.parser.HeadingNode
import com.garlero.rolly.chat.markdown.parser.ItalicNode
import com.garlero.rolly.chat.markdown.parser.MarkdownNode
import com.garlero.rolly.chat.markdown.parser.NewLineNode
import com.garlero.rolly.chat.markdown.parser.OrderedListNode
import com.garlero.rolly.chat.markdown.parser.ParagraphNode
import com.garlero.rolly.chat.markdown.parser.SimpleNode
import com.garlero.rolly.chat.markdown.parser.UnorderedListNode
import com.garlero.rolly.chat.markdown.parser.parseMarkdown
import com.garlero.rolly.chat.ui.data.FormattedChatData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ChatRulesTest {
    @Test
    fun markdownBlocksAndNestedSpans() {
        // In this input the blank line becomes a NewLineNode, and the adjacent numbered and dashed
        // lists stay separate nodes. The underscores in snake_case_name stay literal while _two_
        // becomes italic.
        val nodes = parseMarkdown(
            "### Title **bold**\nThis is **bold and *italic* inside** text.\n\n1. one\n2. _two_\n- a\n- b\nsnake_case_name stays"
        )
        assertEquals(
            listOf(
                HeadingNode(3, MarkdownNode(listOf(SimpleNode("Title "), BoldNode(SimpleNode("bold"))))),
                ParagraphNode(
                    MarkdownNode(
                        listOf(
                            SimpleNode("This is "),
                            BoldNode(MarkdownNode(listOf(SimpleNode("bold and "), ItalicNode(SimpleNode("italic")), SimpleNode(" inside")))),
                            SimpleNode(" text.")
                        )
                    )
                ),
                NewLineNode,
                OrderedListNode(listOf(SimpleNode("one"), ItalicNode(SimpleNode("two")))),
                UnorderedListNode(listOf(SimpleNode("a"), SimpleNode("b"))),
                ParagraphNode(SimpleNode("snake_case_name stays")),
            ),
            nodes
        )
    }

    @Test
    fun markdownUnclosedMarkersStayText() {
        // A lone * between spaces and an unmatched ** stay literal inside one SimpleNode.
        assertEquals(listOf(ParagraphNode(SimpleNode("2 * 3 = 6 and **open"))), parseMarkdown("2 * 3 = 6 and **open"))
    }

    @Test
    fun formattedAnswerBecomesWineCardForWineAndDrinkTypes() {
        // After trimMargin the text is a sentence, a json code fence and the object; the unknown
        // extra field must not stop parsing.
        val wine = """Here it is:
            |```json
            |{"requestType": "wine", "name": "Teran", "year": "2019", "rating": "4.1", "info": "Kras", "taste": "dry", "facts": "Refosk", "extra": 1}
            |```""".trimMargin()
        val card = FormattedParser.parse(wine) as FormattedChatData.WineFormattedChatData
        assertEquals("Teran", card.data.name)
        // region is absent from the JSON, so it comes back null.
        assertNull(card.data.region)
        // Empty strings still count as present fields, so a bare drink object becomes a card.
        val drink = """{"requestType": "drink", "name": "Rum", "year": "", "rating": "", "info": "", "taste": "", "facts": ""}"""
        assertEquals("Rum", (FormattedParser.parse(drink) as FormattedChatData.WineFormattedChatData).data.name)
        // Only requestType's value contains "drink", so the replace changes just the type.
        val whiskey = drink.replace("drink", "whiskey")
        assertTrue(FormattedParser.parse(whiskey) is FormattedChatData.WineFormattedChatData)
    }

    @Test
    fun otherAnswersHaveNoCard() {
        // Plain markdown has no JSON, so there is no card.
        assertNull(FormattedParser.parse("Just **markdown**"))
        // An unknown requestType yields no card even with valid JSON.
        assertNull(FormattedParser.parse("""{"requestType": "recipe", "name": "x"}"""))
        // A wine answer missing required fields is not shown as a card.
        assertNull(FormattedParser.parse("""{"requestType": "wine", "name": "x"}"""))
    }
}
