/*
 * Writes annotated beans through JulCsvWriter and reads the text back with CsvReader. It checks
 * headers, quoting, and enum and date formatting. It also checks how the writer finds the bean
 * class from its generic superclass.
 */
package com.cg.jul.core.csv.writer;

import static org.junit.Assert.assertEquals;

import com.cg.jul.core.csv.annotation.CsvColumn;
import com.cg.jul.core.csv.annotation.CsvDate;
import com.cg.jul.core.csv.annotation.CsvDateTime;
import com.cg.jul.core.csv.annotation.CsvEnumerated;
import com.csvreader.CsvReader;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;

import org.junit.Test;

public class JulCsvWriterTest {

    public enum Kind { BOOK, PEN }

    public static class Item {
        private final String name;
        private final Kind kind;
        /**
         * Month 0 is January, so every date getter returns 31 Jan 2024 13:45:10 in the default
         * time zone, which the formatters also use.
         */
        private final Date date = new GregorianCalendar(2024, 0, 31, 13, 45, 10).getTime();

        public Item(String name, Kind kind) {
            this.name = name;
            this.kind = kind;
        }

        @CsvColumn("name")
        public String getName() { return name; }

        @CsvColumn("kind")
        @CsvEnumerated
        public Kind getKind() { return kind; }

        @CsvColumn("byPattern")
        @CsvDate(pattern = "dd.MM.yyyy")
        public Date getByPattern() { return date; }

        @CsvColumn("day")
        @CsvDate
        public Date getDay() { return date; }

        @CsvColumn("moment")
        @CsvDateTime
        public Date getMoment() { return date; }

        /**
         * This getter has no CsvColumn, so it must not become a column.
         */
        public String getHidden() { return "hidden"; }
    }

    @Test
    public void writesHeaderAndOneRowPerBean() throws Exception {
        StringWriter out = new StringWriter();
        // The first name holds quotes and the delimiter, so it only reads back intact if the
        // writer quotes and escapes it.
        new JulCsvWriter<Item>(out, ';') {}.write(Arrays.asList(
                new Item("say \"hi\"; bye", Kind.BOOK), new Item("plain", null)));

        CsvReader reader = new CsvReader(new StringReader(out.toString()), ';');
        reader.readHeaders();
        // Headers are compared as a set because the order of columns is not asserted.
        assertEquals(new HashSet<>(Arrays.asList("name", "kind", "byPattern", "day", "moment")),
                new HashSet<>(Arrays.asList(reader.getHeaders())));

        reader.readRecord();
        assertEquals("say \"hi\"; bye", reader.get("name"));
        assertEquals("BOOK", reader.get("kind"));
        // An explicit pattern wins. The bare annotations fall back to yyyy-MM-dd and yyyy-MM-dd
        // HH:mm:ss.
        assertEquals("31.01.2024", reader.get("byPattern"));
        assertEquals("2024-01-31", reader.get("day"));
        assertEquals("2024-01-31 13:45:10", reader.get("moment"));

        reader.readRecord();
        assertEquals("plain", reader.get("name"));
        // A null enum is written as an empty field, and no third record follows.
        assertEquals("", reader.get("kind"));
        assertEquals(false, reader.readRecord());
    }

    public static class ItemWriter extends JulCsvWriter<Item> {
        public ItemWriter(StringWriter out) {
            super(out, ';');
        }
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void findsBeanClassThroughSubclassesAndRawWriters() throws Exception {
        StringWriter out = new StringWriter();
        // The type argument is found through ItemWriter, one level above the anonymous class.
        new ItemWriter(out) {}.write(Arrays.asList(new Item("plain", Kind.PEN)));
        CsvReader reader = new CsvReader(new StringReader(out.toString()), ';');
        reader.readHeaders();
        reader.readRecord();
        assertEquals("PEN", reader.get("kind"));

        out = new StringWriter();
        // A raw writer has no type argument, so nothing is written, not even a header.
        new JulCsvWriter(out, ';') {}.write(Arrays.asList(new Item("plain", Kind.PEN)));
        assertEquals("", out.toString());
    }
}
