/*
 * Implements the cooldown rule DAO on the cooldown_rules table. Both upsert methods share one
 * insert adapter whose INSERT OR REPLACE is keyed on category. Reads run either once as a
 * suspending read-only query or as a Flow that runs the query again whenever the table changes.
 * Both read paths map rows the same way, by looking up column indexes by name.
 */
package com.dallavia.app.data.local.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("ktlint:standard:class-naming", "ktlint:standard:ktlint-standard_property-naming")
public class CooldownRuleDao_Impl(
    __db: RoomDatabase,
) : CooldownRuleDao {
    private val __db: RoomDatabase

    /**
     * Binds category at position 1 and cooldownDays at position 2, which must match the column
     * order in the INSERT text.
     */
    private val __insertAdapterOfCooldownRuleEntity: EntityInsertAdapter<CooldownRuleEntity>

    init {
        this.__db = __db
        this.__insertAdapterOfCooldownRuleEntity =
            object : EntityInsertAdapter<CooldownRuleEntity>() {
                // OR REPLACE means a row whose category (the primary key) already exists is
                // replaced, so writing the same rule twice updates it instead of failing.
                protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `cooldown_rules` (`category`,`cooldownDays`) VALUES (?,?)"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: CooldownRuleEntity,
                ) {
                    statement.bindText(1, entity.category)
                    // The Int is widened to Long because SQLite integers bind as 64-bit values.
                    statement.bindLong(2, entity.cooldownDays.toLong())
                }
            }
    }

    /**
     * Runs as a write inside a transaction for a single row.
     */
    public override suspend fun upsert(rule: CooldownRuleEntity): Unit =
        performSuspending(
            __db,
            false,
            true,
            { _connection ->
                write(this, rule, _connection)
            },
        )

    /**
     * Every rule goes in one transaction, so a failure part way through rolls back the whole
     * batch; an empty list writes nothing.
     */
    public override suspend fun upsertAll(rules: List<CooldownRuleEntity>): Unit =
        performSuspending(
            __db,
            false,
            true,
            { _connection ->
                writeAll(this, rules, _connection)
            },
        )

    /**
     * Runs outside a transaction and emits a fresh list each time a write invalidates
     * cooldown_rules. Nothing runs until the flow is collected.
     */
    public override fun observeAll(): Flow<List<CooldownRuleEntity>> {
        return createFlow(
            __db,
            false,
            arrayOf("cooldown_rules"),
        ) { _connection ->
            observeAllQuery(_connection)
        }
    }

    /**
     * Gives a one-time snapshot, read-only and outside a transaction, with the same row mapping as
     * observeAll.
     */
    public override suspend fun getAll(): List<CooldownRuleEntity> {
        return performSuspending(
            __db,
            true,
            false,
            { _connection ->
                getAllQuery(_connection)
            },
        )
    }

    public companion object {
        @JvmStatic
        public fun write(dao: CooldownRuleDao_Impl, rule: CooldownRuleEntity, _connection: SQLiteConnection): Any = with(dao) {
                __insertAdapterOfCooldownRuleEntity.insert(_connection, rule)
                Unit
        }

        @JvmStatic
        public fun writeAll(dao: CooldownRuleDao_Impl, rules: List<*>, _connection: SQLiteConnection): Any = with(dao) {
                @Suppress("UNCHECKED_CAST") val rules = rules as List<CooldownRuleEntity>
                __insertAdapterOfCooldownRuleEntity.insert(_connection, rules)
                Unit
        }

        @JvmStatic
        public fun observeAllQuery(_connection: SQLiteConnection): List<CooldownRuleEntity> = run {
        val _sql: String = "SELECT * FROM cooldown_rules"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Indexes are looked up by name once per run, so the table's column order does not
                // matter; a missing column throws.
                val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
                val _columnIndexOfCooldownDays: Int = getColumnIndexOrThrow(_stmt, "cooldownDays")
                val _result: MutableList<CooldownRuleEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: CooldownRuleEntity
                    val _tmpCategory: String
                    _tmpCategory = _stmt.getText(_columnIndexOfCategory)
                    val _tmpCooldownDays: Int
                    // Read as Long and narrowed with toInt, which keeps only the low 32 bits of a
                    // larger stored value.
                    _tmpCooldownDays = _stmt.getLong(_columnIndexOfCooldownDays).toInt()
                    _item =
                        CooldownRuleEntity(
                            category = _tmpCategory,
                            cooldownDays = _tmpCooldownDays,
                        )
                    _result.add(_item)
                }
                // An empty table gives an empty list, not null.
                _result
            } finally {
                // Closing in finally releases the statement even if a column lookup or row read
                // throws.
                _stmt.close()
            }
        }

        @JvmStatic
        public fun getAllQuery(_connection: SQLiteConnection): List<CooldownRuleEntity> = run {
        val _sql: String = "SELECT * FROM cooldown_rules"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
                    val _columnIndexOfCooldownDays: Int = getColumnIndexOrThrow(_stmt, "cooldownDays")
                    val _result: MutableList<CooldownRuleEntity> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: CooldownRuleEntity
                        val _tmpCategory: String
                        _tmpCategory = _stmt.getText(_columnIndexOfCategory)
                        val _tmpCooldownDays: Int
                        _tmpCooldownDays = _stmt.getLong(_columnIndexOfCooldownDays).toInt()
                        _item =
                            CooldownRuleEntity(
                                category = _tmpCategory,
                                cooldownDays = _tmpCooldownDays,
                            )
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
        }

        /**
         * Empty because neither column of this entity needs a type converter.
         */
        public val requiredConverters: List<KClass<*>>
            get() = emptyList()
    }
}
