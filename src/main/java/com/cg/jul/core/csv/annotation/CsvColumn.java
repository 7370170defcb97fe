package com.cg.jul.core.csv.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a bean's getter as a CSV column.
 * 
 * @see com.cg.jul.core.csv.writer.JulCsvWriter
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface CsvColumn {

    /**
     * @return header of the column
     */
    String value();
}
