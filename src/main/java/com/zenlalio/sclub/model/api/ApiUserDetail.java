/*
 * Read-only holder of a user profile: getSpace gives the nested Space, whose getters return each
 * field as the stored String, with counts and times left unparsed so callers convert them.
 */
package com.zenlalio.sclub.model.api;

/**
 * Profile payload: the user's fields are under space, all as strings.
 */
public class ApiUserDetail {

    /**
     * Null until filled, so getSpace().getUsername() and the like need it present.
     */
    private Space space;

    public Space getSpace() {
        return space;
    }

    public static class Space {
        private String username;
        private String gender;
        private String regdate;
        private String threads;
        private String posts;
        /**
         * oltime, regdate and lastvisit are kept as text in whatever form they arrive.
         */
        private String oltime;
        private String lastvisit;

        public String getUsername() {
            return username;
        }

        public String getGender() {
            return gender;
        }

        public String getRegdate() {
            return regdate;
        }

        public String getThreads() {
            return threads;
        }

        public String getPosts() {
            return posts;
        }

        public String getOltime() {
            return oltime;
        }

        public String getLastvisit() {
            return lastvisit;
        }
    }
}
