/*
 * Declares storage operations for Attachment records: lookup by url, insert, update, delete and
 * delete-all.
 */
package com.aldelor.tenders.database.roomDao;

import com.aldelor.tenders.model.base_object.Attachment;

public interface AttachmentDao {
    void get(String url);

    void update(Attachment user);

    void delete(Attachment user);

    void insert(Attachment user);

    void deleteAll();
}
