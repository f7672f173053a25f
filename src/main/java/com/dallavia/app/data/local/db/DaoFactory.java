/*
 * Implements the no-argument Function0 so that invoke builds one DAO from
 * DallaViaDatabase_Impl, chosen by kind. The factory keeps no result of its own, so each invoke
 * runs the matching static create method again.
 */
package com.dallavia.app.data.local.db;

import kotlin.jvm.functions.Function0;

// Lazily creates one of the database's DAOs; kind selects which.
public final class DaoFactory implements Function0 {
    /**
     * Values 0 to 9 map to the profile, clothing item, cooldown rule, outfit, wear log, shopping,
     * packing plan, mirror check, weather cache and hairstyle check DAOs.
     */
    final int kind;
    final DallaViaDatabase_Impl database;

    public DaoFactory(DallaViaDatabase_Impl dallaViaDatabase_Impl, int kind) {
        this.kind = kind;
        this.database = dallaViaDatabase_Impl;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DallaViaDatabase_Impl.createUserProfileDao(this.database);
            case 1:
                return DallaViaDatabase_Impl.createClothingItemDao(this.database);
            case 2:
                return DallaViaDatabase_Impl.createCooldownRuleDao(this.database);
            case 3:
                return DallaViaDatabase_Impl.createOutfitDao(this.database);
            case 4:
                return DallaViaDatabase_Impl.createWearLogDao(this.database);
            case 5:
                return DallaViaDatabase_Impl.createShoppingDao(this.database);
            case 6:
                return DallaViaDatabase_Impl.createPackingPlanDao(this.database);
            case 7:
                return DallaViaDatabase_Impl.createMirrorCheckDao(this.database);
            case 8:
                return DallaViaDatabase_Impl.createWeatherCacheDao(this.database);
            // Kind 9 and any out-of-range value both yield the hairstyle check DAO.
            default:
                return DallaViaDatabase_Impl.createHairstyleCheckDao(this.database);
        }
    }
}
