/*
 * Declares storage operations for Download records: lookup by url, list all, insert, update,
 * delete, clear, and UpdateAllToUrl.
 */
package com.aldelor.tenders.database.roomDao;

import com.aldelor.tenders.model.base_object.Download;

import java.util.List;

public interface DownloadDao {

    Download get(String url);

  List<Download> getAll();

    void update(Download user);

    void delete(Download user);

    void insert(Download user);

    void deleteAll();

  void UpdateAllToUrl(String url, String localAddress, int state);
}
