// Stand-in for the tenders API server: the data it holds, seeded from stubs/seed.json.
package com.aldelor.tenders.stubs;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Everything the server knows. The seed part is read from stubs/seed.json (relative to the working
 * directory); users, tokens, purchases and contact messages start empty.
 */
public class State {

    public static class Region {
        public String name;
        public int code;
        /** Continent code of a country; 0 for a continent. */
        public int continent;
    }

    public static class Category {
        public String code;
        public String name;
        public boolean parent;
    }

    public static class Attachment {
        public String id;
        public String name;
        /** The bytes served for this file, as UTF-8 text. */
        public String content;
    }

    public static class Tender {
        public long id;
        public String title, publishDate, closingDate, referenceNo, tenderType, language, buyer, fundingAgency, details, siteUrl, detailsUrl;
        public int countryCode;
        /** Category codes. */
        public List<String> categories;
        /** 2 = restricted: full details for subscribers only. */
        public int accessType;
        public String accessMessage, accessSubject;
        public List<Attachment> attachments;
    }

    public static class Message {
        public String id, subject, abstractDesc, date, message, url;
        public boolean seen;
    }

    public static class Plan {
        public String id, name, description;
        /** ISO-8601 period used when the purchase does not name one, e.g. P1M. */
        public String period;
    }

    public static class Update {
        public String apkName, improvement, apkContent;
        public boolean fromGoogleplayUpdate;
    }

    public static class Filter {
        public String id, name;
        public boolean emailAlert;
        public List<Integer> categories = new ArrayList<>(), countries = new ArrayList<>(), continents = new ArrayList<>();
    }

    public static class User {
        public String userName, email, password, firstName, lastName, phone, website, activity;
        public int countryCode;
        public boolean getNotification;
        /** Push token from SetNotificationToken; null when removed or never set. */
        public String notificationToken;
        public String created = LocalDate.now().toString();
        /** Tender ids in the order they were favourited. */
        public final Set<Long> favorites = new LinkedHashSet<>();
        public final Set<Long> seen = new HashSet<>();
        public final Map<String, Filter> filters = new LinkedHashMap<>();
        public final List<Message> inbox = new ArrayList<>();
    }

    public static class Purchase {
        public User user;
        public String orderId, productId, token, startDate, endDate;
    }

    public static class Contact {
        public User user;
        public String subject, email, mobile, message;
    }

    public String appUrl, subscriptionsMessage, subscriptionsEmptyMessage;
    public Update update;
    public List<Plan> gplaySubscriptions;
    public List<Region> continents, countries;
    public List<Category> categories;
    public List<Tender> tenders;
    /** Messages every new user finds in the inbox (each user gets copies). */
    public List<Message> inbox;

    /** By user name. */
    public final Map<String, User> users = new LinkedHashMap<>();
    /** Access token to user; a user has one entry per sign-in. */
    public final Map<String, User> tokens = new HashMap<>();
    /** By purchase token. */
    public final Map<String, Purchase> purchases = new LinkedHashMap<>();
    public final List<Contact> contacts = new ArrayList<>();
    public int nextFilterId = 1;

    public static State load() throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/seed.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, State.class);
        }
    }

    Region country(int code) {
        for (Region r : countries)
            if (r.code == code) return r;
        return null;
    }

    Category category(int code) {
        for (Category c : categories)
            if (Integer.parseInt(c.code) == code) return c;
        return null;
    }

    Tender tender(long id) {
        for (Tender t : tenders)
            if (t.id == id) return t;
        return null;
    }

    Plan plan(String id) {
        for (Plan p : gplaySubscriptions)
            if (p.id.equals(id)) return p;
        return null;
    }

    /** User by user name or e-mail, ignoring case. */
    User user(String name) {
        for (User u : users.values())
            if (u.userName.equalsIgnoreCase(name) || u.email.equalsIgnoreCase(name)) return u;
        return null;
    }

    /** The user's purchase that is running today, or null. */
    Purchase subscription(User user) {
        String today = LocalDate.now().toString();
        Purchase running = null;
        for (Purchase p : purchases.values())
            if (p.user == user && p.startDate.compareTo(today) <= 0 && p.endDate.compareTo(today) >= 0) running = p;
        return running;
    }
}
