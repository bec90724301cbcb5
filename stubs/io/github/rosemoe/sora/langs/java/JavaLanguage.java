/*
 * Stand-in for sora-editor's Java language module (io.github.Rosemoe.sora-editor:language-java),
 * which is not served for 0.11.0. A small Language for the 0.11.0 editor: a hand-written
 * tokenizer colours keywords, literals, comments, operators and identifiers with the editor's own
 * colour ids, marks multi-line brace blocks, and gives brace-based indentation. No completion.
 */
package io.github.rosemoe.sora.langs.java;

import android.os.Bundle;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import io.github.rosemoe.sora.lang.Language;
import io.github.rosemoe.sora.lang.analysis.AnalyzeManager;
import io.github.rosemoe.sora.lang.analysis.SimpleAnalyzeManager;
import io.github.rosemoe.sora.lang.completion.CompletionPublisher;
import io.github.rosemoe.sora.lang.smartEnter.NewlineHandler;
import io.github.rosemoe.sora.lang.styling.CodeBlock;
import io.github.rosemoe.sora.lang.styling.MappedSpans;
import io.github.rosemoe.sora.lang.styling.Styles;
import io.github.rosemoe.sora.lang.styling.TextStyle;
import io.github.rosemoe.sora.text.CharPosition;
import io.github.rosemoe.sora.text.ContentReference;
import io.github.rosemoe.sora.widget.SymbolPairMatch;
import io.github.rosemoe.sora.widget.schemes.EditorColorScheme;

public class JavaLanguage implements Language {

    private static final Set<String> KEYWORDS = new HashSet<>(Arrays.asList(
            "abstract", "assert", "boolean", "break", "byte", "case", "catch", "char", "class",
            "const", "continue", "default", "do", "double", "else", "enum", "extends", "final",
            "finally", "float", "for", "goto", "if", "implements", "import", "instanceof", "int",
            "interface", "long", "native", "new", "package", "private", "protected", "public",
            "return", "short", "static", "strictfp", "super", "switch", "synchronized", "this",
            "throw", "throws", "transient", "try", "void", "volatile", "while", "var", "record",
            "yield", "true", "false", "null"));

    private static final long NORMAL = TextStyle.makeStyle(EditorColorScheme.TEXT_NORMAL);
    private static final long KEYWORD = TextStyle.makeStyle(EditorColorScheme.KEYWORD, 0, true, false, false);
    private static final long LITERAL = TextStyle.makeStyle(EditorColorScheme.LITERAL);
    private static final long COMMENT = TextStyle.makeStyle(EditorColorScheme.COMMENT, 0, false, true, false);
    private static final long OPERATOR = TextStyle.makeStyle(EditorColorScheme.OPERATOR);
    private static final long IDENTIFIER = TextStyle.makeStyle(EditorColorScheme.IDENTIFIER_NAME);
    private static final long FUNCTION = TextStyle.makeStyle(EditorColorScheme.FUNCTION_NAME);
    private static final long ANNOTATION = TextStyle.makeStyle(EditorColorScheme.ANNOTATION);

    /**
     * This stub tokenizes the whole text again on every analysis, while the library's Java module
     * analyzes incrementally, line by line.
     */
    private final JavaAnalyzeManager analyzeManager = new JavaAnalyzeManager();

    @Override
    public AnalyzeManager getAnalyzeManager() {
        return analyzeManager;
    }

    @Override
    public int getInterruptionLevel() {
        return INTERRUPTION_LEVEL_STRONG;
    }

    @Override
    public void requireAutoComplete(ContentReference content, CharPosition position,
                                    CompletionPublisher publisher, Bundle extraArguments) {
        // no completion items
    }

    @Override
    public int getIndentAdvance(ContentReference content, int line, int column) {
        // Every brace character before the column counts here, even one inside a string literal or
        // a comment, while the library tokenizes the line first and counts only brace tokens. For
        // example, `s = "{";` gives an advance of 4 here.
        String text = content.getLine(line).substring(0, column);
        int advance = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '{') advance++;
            else if (c == '}') advance--;
        }
        return Math.max(0, advance) * 4;
    }

    @Override
    public boolean useTab() {
        return false;
    }

    @Override
    public SymbolPairMatch getSymbolPairs() {
        return new SymbolPairMatch.DefaultSymbolPairs();
    }

    @Override
    public NewlineHandler[] getNewlineHandlers() {
        // Returning null leaves Enter with no language-specific handling in this stub, while the
        // library's Java language supplies a brace handler that splits a typed `{}` pair onto
        // separate, indented lines.
        return null;
    }

    @Override
    public void destroy() {
        // the editor destroys the analyze manager itself
    }

    /** Tokenizes the whole text on the library's analysis thread. */
    static class JavaAnalyzeManager extends SimpleAnalyzeManager<Void> {

        @Override
        protected Styles analyze(StringBuilder text, Delegate<Void> delegate) {
            MappedSpans.Builder spans = new MappedSpans.Builder();
            Styles styles = new Styles();
            Deque<int[]> openBraces = new ArrayDeque<>();
            int len = text.length();
            int line = 0, lineStart = 0, i = 0;
            while (i < len) {
                if (delegate.isCancelled()) return null;
                char c = text.charAt(i);
                int start = i, column = i - lineStart;
                long style;
                if (c == '\n') {
                    line++;
                    lineStart = ++i;
                    continue;
                } else if (Character.isWhitespace(c)) {
                    while (i < len && text.charAt(i) != '\n' && Character.isWhitespace(text.charAt(i))) i++;
                    style = NORMAL;
                } else if (c == '/' && i + 1 < len && text.charAt(i + 1) == '/') {
                    while (i < len && text.charAt(i) != '\n') i++;
                    style = COMMENT;
                } else if (c == '/' && i + 1 < len && text.charAt(i + 1) == '*') {
                    int end = text.indexOf("*/", i + 2);
                    i = end < 0 ? len : end + 2;
                    style = COMMENT;
                } else if (c == '"' && i + 2 < len && text.charAt(i + 1) == '"' && text.charAt(i + 2) == '"') {
                    int end = text.indexOf("\"\"\"", i + 3);
                    i = end < 0 ? len : end + 3;
                    style = LITERAL;
                } else if (c == '"' || c == '\'') {
                    i++;
                    while (i < len && text.charAt(i) != c && text.charAt(i) != '\n') {
                        i += text.charAt(i) == '\\' && i + 1 < len && text.charAt(i + 1) != '\n' ? 2 : 1;
                    }
                    if (i < len && text.charAt(i) == c) i++;
                    style = LITERAL;
                } else if (Character.isDigit(c) || (c == '.' && i + 1 < len && Character.isDigit(text.charAt(i + 1)))) {
                    i++;
                    while (i < len) {
                        char d = text.charAt(i);
                        char prev = text.charAt(i - 1);
                        if (Character.isLetterOrDigit(d) || d == '_' || d == '.'
                                || ((d == '+' || d == '-') && "eEpP".indexOf(prev) >= 0)) i++;
                        else break;
                    }
                    style = LITERAL;
                } else if (Character.isJavaIdentifierStart(c)) {
                    while (i < len && Character.isJavaIdentifierPart(text.charAt(i))) i++;
                    String word = text.substring(start, i);
                    if (KEYWORDS.contains(word)) {
                        style = KEYWORD;
                    } else {
                        int next = i;
                        while (next < len && (text.charAt(next) == ' ' || text.charAt(next) == '\t')) next++;
                        style = next < len && text.charAt(next) == '(' ? FUNCTION : IDENTIFIER;
                    }
                } else if (c == '@' && i + 1 < len && Character.isJavaIdentifierStart(text.charAt(i + 1))) {
                    i++;
                    while (i < len && (Character.isJavaIdentifierPart(text.charAt(i)) || text.charAt(i) == '.')) i++;
                    style = ANNOTATION;
                } else {
                    if (c == '{') {
                        openBraces.push(new int[]{line, column});
                    } else if (c == '}' && !openBraces.isEmpty()) {
                        int[] open = openBraces.pop();
                        if (open[0] != line) {
                            CodeBlock block = styles.obtainNewBlock();
                            block.startLine = open[0];
                            block.startColumn = open[1];
                            block.endLine = line;
                            block.endColumn = column;
                            styles.addCodeBlock(block);
                        }
                    }
                    i++;
                    style = OPERATOR;
                }
                spans.addIfNeeded(line, column, style);
                // a token that ran over line ends (block comment, text block) moves the position on
                for (int k = start; k < i; k++) {
                    if (text.charAt(k) == '\n') {
                        line++;
                        lineStart = k + 1;
                    }
                }
            }
            spans.determine(line);
            styles.spans = spans.build();
            styles.finishBuilding();
            return styles;
        }
    }
}
