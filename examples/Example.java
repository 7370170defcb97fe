/*
 * Exercises the library from a caller's view: it prints a Roman numeral, then a file name with its
 * illegal characters replaced, then two beans written as semicolon-separated UTF-8 CSV to standard
 * output.
 */
import com.cg.jul.core.FilenameTools;
import com.cg.jul.core.csv.annotation.CsvColumn;
import com.cg.jul.core.csv.writer.JulCsvWriter;
import com.cg.jul.core.romannum.RomanNumConverter;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Calls the library from outside: Roman numerals, a file name, and beans written as CSV.
 */
public class Example {

    /**
     * Only getters marked with CsvColumn become columns, and each column is headed by the
     * annotation's value.
     */
    public static class Book {
        private final String title;
        private final int year;

        public Book(String title, int year) {
            this.title = title;
            this.year = year;
        }

        @CsvColumn("title")
        public String getTitle() { return title; }

        @CsvColumn("year")
        public int getYear() { return year; }
    }

    public static void main(String[] args) throws Exception {
        System.out.println(new RomanNumConverter().bigNumToRomanNum(new BigDecimal(2024)));
        System.out.println(FilenameTools.fixName("report: 2024/Q1?.txt"));
        // The empty braces make an anonymous subclass, so its generic superclass records Book as
        // the type argument. The second title contains the delimiter, so that field has to be
        // quoted.
        new JulCsvWriter<Book>(System.out, ';', StandardCharsets.UTF_8) {}.write(Arrays.asList(
                new Book("War and Peace", 1869), new Book("Dead Souls; vol. 1", 1842)));
    }
}
