/*
 * Adapts the xUtils database configuration so that its getters are final and take their values
 * from five abstract methods that a subclass implements. Anything the parent DaoConfig keeps in
 * its own fields is not what these getters return.
 */
package com.jaltetix.http.database;

import java.io.File;

import org.xutils.DbManager;

public abstract class BaseDaoConfig extends DbManager.DaoConfig{

    /**
     * Each xUtils getter here forwards to the matching abstract method below, so a subclass can
     * change a value only through those methods.
     */
    @Override
    public final int getDbVersion() {
        return getVersion();
    }

    @Override
    public final boolean isAllowTransaction() {
        return isTransaction();
    }

    @Override
    public final String getDbName() {
        return getName();
    }

    @Override
    public final DbManager.DbUpgradeListener getDbUpgradeListener() {
        return getUpgradeListener();
    }

    @Override
    public final File getDbDir() {
        return getFileDir();
    }

    /**
     * 获取版本
     * @return int
     */
    public abstract int getVersion();

    /**
     * 获取是否启用事务
     * @return boolean
     */
    public abstract boolean isTransaction();

    /**
     * 获取数据库名称
     * @return string数据库名称
     */
    public abstract String getName();

    /**
     * 获取监听
     * @return DbManager.DbUpgradeListener
     */
    public abstract DbManager.DbUpgradeListener getUpgradeListener();

    /**
     * 获取文件存储目录
     * @return File
     */
    public abstract File getFileDir();
}
