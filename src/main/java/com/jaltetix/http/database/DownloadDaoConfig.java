/*
 * Holds the settings for a second database, named download.db by default, at version 1 with
 * transactions on, and only the nested Builder can create it because the constructor is private.
 * Values are gathered in the Builder and copied by create() onto a fresh instance, each one only
 * when it was set. The copy goes through setters overridden to write this class's fields, which
 * BaseDaoConfig's final getters read.
 */
package com.jaltetix.http.database;

import android.text.TextUtils;

import java.io.File;

import org.xutils.DbManager;

/**
 * 下载数据库的DaoConfig配置信息
 */
public class DownloadDaoConfig extends BaseDaoConfig {
    private String dbName = "download.db";              //数据库名称
    private int dbVersion = 1;                        //数据库版本
    private boolean allowTransaction = true;          //是否开启事务
    private DbManager.DbUpgradeListener dbUpgradeListener;     //数据库升级监听对象
    /**
     * There is no directory by default, so getFileDir() returns null until one is set.
     */
    private File dbDir;                                        //数据库保存地址

    private DownloadDaoConfig() {
    }

    @Override
    public int getVersion() {
        return dbVersion;
    }

    @Override
    public boolean isTransaction() {
        return allowTransaction;
    }


    @Override
    public String getName() {
        return dbName;
    }

    @Override
    public DbManager.DbUpgradeListener getUpgradeListener() {
        return dbUpgradeListener;
    }

    @Override
    public File getFileDir() {
        return dbDir;
    }

    /**
     * Overridden so the value lands in this class's field, the one read by isTransaction() and the
     * other getters. Each setter returns this for chaining.
     */
    @Override
    public DbManager.DaoConfig setAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    @Override
    public DbManager.DaoConfig setDbDir(File dbDir) {
        this.dbDir = dbDir;
        return this;
    }

    @Override
    public DbManager.DaoConfig setDbName(String dbName) {
        this.dbName = dbName;
        return this;
    }

    @Override
    public DbManager.DaoConfig setDbUpgradeListener(DbManager.DbUpgradeListener dbUpgradeListener) {
        this.dbUpgradeListener = dbUpgradeListener;
        return this;
    }

    @Override
    public DbManager.DaoConfig setDbVersion(int dbVersion) {
        this.dbVersion = dbVersion;
        return this;
    }

    public static class Builder {
        /**
         * Unset fields stay null, and the boxed version and flag let create() tell unset apart
         * from 0 or false.
         */
        private String dbName;                                   //数据库名称
        private Integer dbVersion;                                //数据库版本
        private Boolean allowTransaction;                             //是否开启事务
        private DbManager.DbUpgradeListener dbUpgradeListener;               //数据库升级监听对象
        private File dbDir;                                                  //数据库保存地址


        public String getDbName() {
            return dbName;
        }

        public Builder setDbName(String dbName) {
            this.dbName = dbName;
            return this;
        }

        public int getDbVersion() {
            // When unset, builds a throwaway DownloadDaoConfig to read its field default, so a
            // change to the default at the top of the class is reported here too. For example, an
            // unset version gives 1.
            return dbVersion != null ? dbVersion : new DownloadDaoConfig().getVersion();
        }

        public Builder setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
            return this;
        }

        public boolean isAllowTransaction() {
            // Uses the same throwaway-instance lookup for the transaction default, which is true
            // unless the field initialiser changes.
            return allowTransaction != null ? allowTransaction : new DownloadDaoConfig().isTransaction();
        }

        public Builder setAllowTransaction(boolean allowTransaction) {
            this.allowTransaction = allowTransaction;
            return this;
        }

        public DbManager.DbUpgradeListener getDbUpgradeListener() {
            return dbUpgradeListener;
        }

        public Builder setDbUpgradeListener(DbManager.DbUpgradeListener dbUpgradeListener) {
            this.dbUpgradeListener = dbUpgradeListener;
            return this;
        }

        public File getDbDir() {
            return dbDir;
        }

        public Builder setDbDir(File dbDir) {
            this.dbDir = dbDir;
            return this;
        }

        public DownloadDaoConfig create() {
            DownloadDaoConfig daoConfig = new DownloadDaoConfig();
            // Null or empty names are skipped, so the name stays download.db.
            if (!TextUtils.isEmpty(this.dbName)) {
                daoConfig.setDbName(this.dbName);
            }
            // Unboxed only when set: setDbVersion(3) makes getVersion() return 3, and otherwise 1
            // remains.
            if (this.dbVersion != null) {
                daoConfig.setDbVersion(this.dbVersion);
            }
            if (this.allowTransaction != null) {
                daoConfig.setAllowTransaction(this.allowTransaction);
            }
            if (this.dbUpgradeListener != null) {
                daoConfig.setDbUpgradeListener(this.dbUpgradeListener);
            }
            if (this.dbDir != null) {
                daoConfig.setDbDir(this.dbDir);
            }
            return daoConfig;
        }
    }
}
