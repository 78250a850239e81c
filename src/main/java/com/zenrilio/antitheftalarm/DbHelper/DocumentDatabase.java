/*
 * Abstract Room database that hands out the selfie DAO, with static fields for a shared instance
 * and a lock.
 */
package com.zenrilio.antitheftalarm.DbHelper;

import androidx.room.RoomDatabase;

import app.storage.SelfieDao;

public  abstract class DocumentDatabase extends RoomDatabase {

    public abstract SelfieDao selfieDao();

    public static DocumentDatabase instance;
    public static final Object lock = new Object();

}
