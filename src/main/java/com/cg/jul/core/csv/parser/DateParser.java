/*
 * Formats dates for CSV columns with a fixed SimpleDateFormat pattern, yyyy-MM-dd by default. The
 * protected constructor lets subclasses such as DateTimeParser pick another pattern.
 */
package com.cg.jul.core.csv.parser;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Default {@link Parser} of {@link com.cg.jul.core.csv.annotation.CsvDate}: writes {@code yyyy-MM-dd}.
 */
public class DateParser implements Parser {

    private final String pattern;

    public DateParser() {
        this("yyyy-MM-dd");
    }

    protected DateParser(String pattern) {
        this.pattern = pattern;
    }

    @Override
    public String format(Date date) {
        // A fresh formatter is built on each call, so no formatter is shared between threads.
        return new SimpleDateFormat(pattern).format(date);
    }
}
