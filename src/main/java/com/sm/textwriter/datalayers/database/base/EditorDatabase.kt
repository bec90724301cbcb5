/*
 * Room database with one table of editor tabs at schema version 1, handed out as one shared
 * instance per process.
 */
package com.sm.textwriter.datalayers.database.base

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.sm.textwriter.datalayers.database.dao.EditorDao
import com.sm.textwriter.datalayers.database.entities.EditorModel

@Database(entities = [EditorModel::class], version = 1, exportSchema = false)
abstract class EditorDatabase : RoomDatabase() {

    abstract fun editorDao(): EditorDao

    companion object {
        private const val DB_NAME = "editor_db"
        private var instance: EditorDatabase? = null

        @Synchronized
        fun getInstance(context: Context): EditorDatabase {
            if (instance == null) {
                instance = Room.databaseBuilder(
                    context.applicationContext,
                    EditorDatabase::class.java,
                    DB_NAME
                )
                    .allowMainThreadQueries()
                    .build()
            }
            return instance!!
        }
    }
}
