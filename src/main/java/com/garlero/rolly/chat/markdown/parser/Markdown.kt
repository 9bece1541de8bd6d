/*
 * Turns chat answer text into a tree of Node values. parseMarkdown splits the text into lines and
 * classifies each one as blank, heading, list run or paragraph. The text inside each line goes
 * through parseInline, which recurses into bold and italic spans and uses findSingleMarker to
 * locate a closing single marker. dump logs the finished tree.
 */
package com.garlero.rolly.chat.markdown.parser

import android.util.Log

/** The markdown subset that chat answers use: headings, lists, paragraphs, bold and italic. */
sealed interface Node

data class SimpleNode(val text: String) : Node
data class BoldNode(val child: Node) : Node
data class ItalicNode(val child: Node) : Node
data class MarkdownNode(val children: List<Node>) : Node
data class ParagraphNode(val child: Node) : Node
data class HeadingNode(val level: Int, val child: Node) : Node
data class OrderedListNode(val items: List<Node>) : Node
data class UnorderedListNode(val items: List<Node>) : Node
data object NewLineNode : Node

private val headingRegex = Regex("^(#{1,6})\\s+(.*)$")
private val orderedItemRegex = Regex("^\\s*\\d+[.)]\\s+(.*)$")
private val unorderedItemRegex = Regex("^\\s*[-*+•]\\s+(.*)$")

/**
 * Parses text line by line: a heading, a run of list items or a paragraph per line; a blank line
 * gives a NewLineNode.
 */
fun parseMarkdown(text: String): List<Node> {
    val nodes = mutableListOf<Node>()
    // Windows line endings are normalized first, so no split line keeps a trailing carriage
    // return.
    val lines = text.replace("\r\n", "\n").split('\n')
    var i = 0
    while (i < lines.size) {
        val line = lines[i]
        // At least one space must follow the hashes: "### Notes" gives level 3, while "#Notes"
        // falls through to a paragraph.
        val heading = headingRegex.find(line.trimEnd())
        when {
            // Checked first, so whitespace-only lines never become empty paragraphs.
            line.isBlank() -> {
                nodes += NewLineNode
                i++
            }

            heading != null -> {
                nodes += HeadingNode(heading.groupValues[1].length, parseInline(heading.groupValues[2].trim()))
                i++
            }

            orderedItemRegex.matches(line) || unorderedItemRegex.matches(line) -> {
                // The first line fixes the list kind, and the run stops at the first line that
                // does not match it. For example, "1. a", "2) b", "- c" gives an OrderedListNode
                // of two items, then an UnorderedListNode of one. A blank line also ends the run.
                val regex = if (orderedItemRegex.matches(line)) orderedItemRegex else unorderedItemRegex
                val items = mutableListOf<Node>()
                while (i < lines.size) {
                    val match = regex.find(lines[i]) ?: break
                    items += parseInline(match.groupValues[1].trim())
                    i++
                }
                // Identity comparison works because regex is always one of the two top-level Regex
                // objects.
                nodes += if (regex === orderedItemRegex) OrderedListNode(items) else UnorderedListNode(items)
            }

            else -> {
                // Each remaining line becomes its own paragraph; consecutive lines are not joined.
                nodes += ParagraphNode(parseInline(line.trim()))
                i++
            }
        }
    }
    return nodes
}

/** Bold (** or __) and italic (* or _) spans, nested in any order. */
fun parseInline(text: String): Node {
    val nodes = mutableListOf<Node>()
    val plain = StringBuilder()
    fun flush() {
        if (plain.isNotEmpty()) nodes += SimpleNode(plain.toString())
        plain.clear()
    }
    var i = 0
    while (i < text.length) {
        val c = text[i]
        // Doubled markers are tried before single ones, so ** is never read as two italics. The
        // end > i + 2 check rejects empty content, so "****" stays plain text. An unclosed pair
        // falls through to plain text and is not retried as italic.
        if ((c == '*' || c == '_') && text.startsWith("$c$c", i)) {
            val end = text.indexOf("$c$c", i + 2)
            if (end > i + 2) {
                flush()
                nodes += BoldNode(parseInline(text.substring(i + 2, end)))
                // The inside is parsed recursively, so "**a _b_**" gives
                // BoldNode(MarkdownNode[SimpleNode("a "), ItalicNode(SimpleNode("b"))]).
                i = end + 2
                continue
            }
        } else if ((c == '*' || c == '_') && i + 1 < text.length && !text[i + 1].isWhitespace() &&
            (c == '*' || i == 0 || !text[i - 1].isLetterOrDigit())
        ) {
            // Italic opens only before a non-space character, and an underscore must also start
            // the text or follow a non-alphanumeric character. So "a_b_c" stays plain, while "_x_"
            // gives ItalicNode(SimpleNode("x")).
            val end = findSingleMarker(text, c, i + 1)
            if (end > i + 1) {
                flush()
                nodes += ItalicNode(parseInline(text.substring(i + 1, end)))
                i = end + 1
                continue
            }
        }
        plain.append(c)
        i++
    }
    flush()
    // A lone node is returned bare, so plain text comes back as a SimpleNode, while empty text
    // gives an empty MarkdownNode.
    return nodes.singleOrNull() ?: MarkdownNode(nodes)
}

/** The index of the next single marker (not part of a double one), or -1. */
private fun findSingleMarker(text: String, marker: Char, from: Int): Int {
    var j = from
    while (j < text.length) {
        if (text[j] == marker) {
            // A doubled marker is skipped whole. In "*a **b** c*" the search passes the bold pair
            // and closes at the final star.
            if (j + 1 < text.length && text[j + 1] == marker) {
                j += 2
                continue
            }
            // An underscore followed by a letter or digit sits inside a word and does not close
            // the span. In "_my_var_" the middle one is passed and the last is returned.
            if (marker == '_' && j + 1 < text.length && text[j + 1].isLetterOrDigit()) {
                j++
                continue
            }
            return j
        }
        j++
    }
    return -1
}

/** Logs the node tree, one node a line, for debugging. */
fun dump(nodes: List<Node>, indent: String) {
    // Each level adds two spaces of indent, and nodes without children, SimpleNode and
    // NewLineNode, end the recursion.
    nodes.forEach { node ->
        Log.v("Markdown", indent + node::class.simpleName + if (node is SimpleNode) ": ${node.text}" else "")
        when (node) {
            is BoldNode -> dump(listOf(node.child), "$indent  ")
            is ItalicNode -> dump(listOf(node.child), "$indent  ")
            is MarkdownNode -> dump(node.children, "$indent  ")
            is ParagraphNode -> dump(listOf(node.child), "$indent  ")
            is HeadingNode -> dump(listOf(node.child), "$indent  ")
            is OrderedListNode -> dump(node.items, "$indent  ")
            is UnorderedListNode -> dump(node.items, "$indent  ")
            else -> Unit
        }
    }
}
