/*
 * Declares storage operations for Country rows, which an isCountry flag splits into two groups;
 * CountryDao_Impl runs these operations as SQL on a Room database.
 */
package com.aldelor.tenders.database.roomDao;

import com.aldelor.tenders.model.base_object.Country;

import java.util.List;

public interface CountryDao {


    void insert(Country user);

    void update(Country user);

    void delete(Country user);

    List<Country> getCountries();

    List<Country> getCountriesContry();

    List<Country> getCountriesWithName(String name);

    List<Country> getAllWithName(String name);

    void deleteAll();

    void deleteAllCountry();

    void deleteAllCountaintes();
}
