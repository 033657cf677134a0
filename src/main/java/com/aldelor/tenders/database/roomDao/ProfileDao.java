package com.aldelor.tenders.database.roomDao;

import com.aldelor.tenders.model.base_object.Profile;

/**
 * Access to the profile table, which holds at most the signed-in user's row.
 */
public interface ProfileDao {

    /**
     * The stored row, or null when none is stored.
     */
    Profile getProfile();

    /**
     * Changes only phone and userName of the row with that profileId.
     */
    void updateProfile(long profileId, String phone, String userName);

    void insert(Profile profile);
}
