package com.cg.jul.core.csv.parser;

import java.util.Date;

/**
 * Formats a {@link Date} for a CSV column. Implementations need a no-argument constructor.
 */
public interface Parser {

    /**
     * @param date date to format
     * @return text of the date
     */
    String format(Date date);
}
