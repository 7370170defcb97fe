package com.cg.jul.core.csv.writer;

import com.cg.jul.core.csv.annotation.CsvColumn;
import com.cg.jul.core.csv.annotation.CsvDate;
import com.cg.jul.core.csv.annotation.CsvDateTime;
import com.cg.jul.core.csv.annotation.CsvEnumerated;
import com.cg.jul.core.csv.parser.Parser;
import com.csvreader.CsvWriter;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * This is a beans-based CSV writer. I.e. it uses bean objects
 * and its meta information (annotations) to create CSV representation of the beans and write it to
 * the underlying {@link Writer}. 
 * 
 * This writer will create a header and then write all values for each beans.
 * 
 * If validation of the beans should be applied or ones filtering should be the JulCsvWriter should 
 * be invoked after successful validation or filtering. 
 * 
 * @see com.csvreader.CsvWriter
 *
 * @param <T> bean type to write to CSV 
 * 
 */
public abstract class JulCsvWriter<T> extends CsvWriter {

    /**
     * Bean class
     */
    private Class<T>     beanClass;

    public JulCsvWriter(String filename, char delimiter, Charset charset) {
        super(filename, delimiter, charset);
    }

    public JulCsvWriter(String filename) {
        super(filename);
    }

    public JulCsvWriter(Writer outputStream, char delimiter) {
        super(outputStream, delimiter);
    }

    public JulCsvWriter(OutputStream outputStream, char delimiter, Charset charset) {
        super(outputStream, delimiter, charset);
    }

    /**
     * Writes the header row, then one row per bean, and flushes the output.
     */
    public void write(List<T> beans) throws IOException, InvocationTargetException,
                                     InstantiationException, IllegalAccessException {
        // The header row is written on every call, so calling write twice on one writer produces
        // two header rows.
        writeHeaders();
        for (T t : beans) {
            writeObject(t);
        }
        flush();
    }

    /**
     * This method writes csv headers (names of the columns both in a file and java bean's method)
     */
    private void writeHeaders() throws IOException {
        List<String> headers = new ArrayList<>();
        // Header order and value order line up only because both loops walk getMethods() of the
        // same class with the same filter. getMethods() returns no particular order, so column
        // order need not follow declaration order.
        for (Method m : getBeanClass().getMethods()) {
            if (m.isAnnotationPresent(CsvColumn.class)) {
                CsvColumn column = m.getAnnotation(CsvColumn.class);
                headers.add(column.value());
            }
        }
        writeRecord(headers.toArray(new String[headers.size()]));
    }

    /**
     * This method writes an entity to CSV file.
     *
     * @param obj object that should be represented as a row in a CSV file
     *
     * @throws IOException if it can not write data to the underlying stream
     * @throws InvocationTargetException if it can not invoke value's getter
     * @throws IllegalAccessException
     */
    private void writeObject(T obj) throws InvocationTargetException, IllegalAccessException,
                                    InstantiationException, IOException {
        List<String> row = new ArrayList<>();
        for (Method m : getBeanClass().getMethods()) {
            if (m.isAnnotationPresent(CsvColumn.class)) {
                // Annotated getters are invoked with no arguments, so a CsvColumn method that
                // takes parameters fails here.
                Object value = m.invoke(obj);
                String resultObject = "";
                if (value == null) {
                    // A null getter result stays null rather than becoming an empty string, and
                    // neither date pattern nor parser is applied to it.
                    resultObject = null;
                } else if (m.isAnnotationPresent(CsvDate.class)
                        || m.isAnnotationPresent(CsvDateTime.class)) {
                    String pattern = "";
                    Class<? extends Parser> parser = null;
                    CsvDate csvDate = m.getAnnotation(CsvDate.class);
                    CsvDateTime csvDateTime = m.getAnnotation(CsvDateTime.class);
                    if (csvDate != null) {
                        parser = csvDate.parser();
                        pattern = csvDate.pattern();
                    } else {
                        parser = csvDateTime.parser();
                        pattern = csvDateTime.pattern();
                    }
                    // A non-empty pattern takes precedence over the parser. The parser is used
                    // only when the pattern is null or empty, and then the value must be a Date.
                    if (pattern != null && !pattern.isEmpty()) {
                        // A new SimpleDateFormat is built for every value, using the default
                        // locale and time zone.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
                        resultObject = simpleDateFormat.format(value);
                    } else {
                        // A fresh parser instance is created per value through its no-argument
                        // constructor.
                        resultObject = parser.newInstance().format((Date) value);
                    }
                } else if (m.isAnnotationPresent(CsvEnumerated.class)) {
                    resultObject = value.toString();
                } else {
                    resultObject = value.toString();
                }
                row.add(resultObject);
            }
        }
        writeRecord(row.toArray(new String[row.size()]));
    }

    /**
     * This method finds a {@link Class<T>} for the extending classes. If the class has a simple
     * {@link ParameterizedType} then a bean class that is passed as a parameter will be returned.
     * If the extending class uses generics then the method will return to a container class a max
     * type boundary for the generic. For example if we have Package<T extens Object> clas
     * definition and <code>MyPackageDao extends Package</code> we will get instance of the
     * {@link Class} for the  {@link Object}.  
     * 
     * 
     * @return bean class for the writer
     */
    @SuppressWarnings("unchecked")
    protected final Class<T> getBeanClass() {
        // The resolved class is computed once and then cached in beanClass.
        if (this.beanClass == null) {
            Class<?> writerClass = getClass();
            // This climbs to the direct subclass of JulCsvWriter, because that is where the type
            // argument is declared. For example, with A extends JulCsvWriter<Foo> and B extends A,
            // a B instance stops at A and resolves Foo.
            while (writerClass.getSuperclass() != JulCsvWriter.class) {
                writerClass = writerClass.getSuperclass();
            }
            Type thisType = writerClass.getGenericSuperclass();
            // A raw subclass has no ParameterizedType, so it falls back to JulCsvWriter's own T,
            // whose bound is Object.
            Type genericType = thisType instanceof ParameterizedType
                    ? ((ParameterizedType) thisType).getActualTypeArguments()[0]
                    : JulCsvWriter.class.getTypeParameters()[0];

            if (genericType instanceof Class) {
                this.beanClass = (Class<T>) genericType;
            } else {
                // When the argument is a type variable, its first declared bound is used. For
                // example, S extends Number gives Number.
                TypeVariable<?> t = (TypeVariable<?>) genericType;
                // TODO: Probably need different mechanism of getting a Generic type
                this.beanClass = (Class<T>) t.getBounds()[0];
            }
        }
        return beanClass;
    }
}
