package com.cg.jul.core.csv.annotation;

import com.cg.jul.core.csv.parser.DateTimeParser;
import com.cg.jul.core.csv.parser.Parser;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a column's getter that returns a {@link java.util.Date} to be written as a date and time.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface CsvDateTime {

    /**
     * @return {@link java.text.SimpleDateFormat} pattern; if empty the {@link #parser()} is used
     */
    String pattern() default "";

    /**
     * @return parser that formats the date when no pattern is given
     */
    Class<? extends Parser> parser() default DateTimeParser.class;
}
