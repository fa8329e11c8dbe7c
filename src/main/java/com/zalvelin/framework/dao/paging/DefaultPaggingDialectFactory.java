/*
 * Chooses a paging dialect from a database type name, ignoring case; unknown names get the default
 * dialect, which leaves paging SQL unchanged.
 */
package com.zalvelin.framework.dao.paging;

public class DefaultPaggingDialectFactory implements PaggingDialectFactory {

    @Override
    public PaggingDialect getPaggingDialect(String dbType) {
        PaggingDialect paggingDialect = null;

        // Calling equalsIgnoreCase on the constant makes a null dbType fall through to the default
        // dialect instead of throwing.
        if ("derby".equalsIgnoreCase(dbType)) {
            paggingDialect = new DerbyPaggingDialect();
        } else if ("oracle".equalsIgnoreCase(dbType)) {

            paggingDialect = new OraclePaggingDialect();
        } else if ("mysql".equalsIgnoreCase(dbType)) {
            paggingDialect = new MySqlPaggingDialect();
        } else if ("postgresql".equalsIgnoreCase(dbType)) {
            paggingDialect = new PostgreSqlPaggingDialect();
        } else {
            paggingDialect = new DefaultPaggingDialect();
        }
        return paggingDialect;
    }
}
