/*
 * Room database for one school, holding a single table keyed by uid, at version 1 with no exported
 * schema.
 */
package world.respect.datalayer.db

import androidx.room.Database
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.RoomDatabase

@Entity
class SchoolEntity(@PrimaryKey val uid: Long)

@Database(entities = [SchoolEntity::class], version = 1, exportSchema = false)
abstract class RespectSchoolDatabase : RoomDatabase()
