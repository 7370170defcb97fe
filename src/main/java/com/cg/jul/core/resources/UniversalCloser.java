/*
 * Closes resources without throwing: each close overload skips null, calls the resource's own
 * close and logs any failure through the slf4j logger. The overload is chosen at compile time from
 * the argument's static type, and the Object overload finds a public no-argument close by
 * reflection for anything else.
 */
package com.cg.jul.core.resources;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UniversalCloser {

    private static final Logger DEFAULT_LOGGER = LoggerFactory.getLogger(UniversalCloser.class);

    private final Logger        logger;

    public UniversalCloser() {
        this(DEFAULT_LOGGER);
    }

    /**
     * Every close call logs through this logger first, so it must not be null.
     */
    public UniversalCloser(Logger logger) {
        this.logger = logger;
    }

    public void close(Object obj) {
        logger.debug("close({})", obj);
        try {
            if (obj != null) {
                // getMethod sees only public methods; a missing close throws
                // NoSuchMethodException, and an exception from close itself arrives wrapped in
                // InvocationTargetException, both logged below.
                Method m = obj.getClass().getMethod("close");
                if (m != null) {
                    m.invoke(obj);
                }
            }
        } catch (Exception e) {
            logger.error(e.toString(), e);
        }
    }

    public void close(Connection obj) {
        logger.debug("close({})", obj);
        try {
            if (obj != null) {
                obj.close();
            }
        } catch (SQLException e) {
            logger.error(e.toString(), e);
        }
    }

    public void close(Statement obj) {
        logger.debug("close({})", obj);
        try {
            if (obj != null) {
                obj.close();
            }
        } catch (SQLException e) {
            logger.error(e.toString(), e);
        }
    }

    public void close(ResultSet obj) {
        logger.debug("close({})", obj);
        try {
            if (obj != null) {
                obj.close();
            }
        } catch (SQLException e) {
            logger.error(e.toString(), e);
        }
    }

    public void close(Closeable obj) {
        logger.debug("close({})", obj);
        try {
            if (obj != null) {
                obj.close();
            }
        } catch (IOException e) {
            logger.error(e.toString(), e);
        }

    }
}
