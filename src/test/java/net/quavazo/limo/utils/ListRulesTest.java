/*
 * Checks that TimeShowUtils.parseTime2Show labels a past epoch-seconds time by its age, and that
 * OrderUtils.sortOrder orders picture addresses by where each appears as an img src in the
 * message.
 */
package net.quavazo.limo.utils;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/**
 * The rules the post rows and the picture viewer rest on.
 */
public class ListRulesTest {

    @Test
    public void relativeTimeSteps() {
        long now = System.currentTimeMillis() / 1000;
        assertEquals("刚刚", TimeShowUtils.parseTime2Show(now - 30));
        // Each age is whole units plus 10 s: 310 s still expects the count 5.
        assertEquals("5分钟前", TimeShowUtils.parseTime2Show(now - 5 * 60 - 10));
        assertEquals("3小时前", TimeShowUtils.parseTime2Show(now - 3 * 3600 - 10));
        assertEquals("2天前", TimeShowUtils.parseTime2Show(now - 2 * 86400 - 10));
    }

    @Test
    public void picturesSortByTheirPlaceInTheMessage() {
        String message = "<img src=\"http://h/b.jpg?x=1\"><p>text</p><img src=\"http://h/a.jpg\">";
        // The null input is dropped; an address with a query string still matches its src.
        assertEquals(Arrays.asList("http://h/b.jpg?x=1", "http://h/a.jpg"),
                OrderUtils.sortOrder(Arrays.asList("http://h/a.jpg", null, "http://h/b.jpg?x=1"), message));
        // an address that ends with its question mark
        assertEquals(Arrays.asList("http://h/c.jpg?", "http://h/a.jpg"),
                OrderUtils.sortOrder(Arrays.asList("http://h/a.jpg", "http://h/c.jpg?"), "<img src=\"http://h/c.jpg?\"><img src=\"http://h/a.jpg\">"));
    }
}
