// Stand-in for the Marketing Cloud SDK.
package com.salesforce.marketingcloud.registration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class RegistrationManager {
    private final Set<String> tags = new LinkedHashSet<>();
    private String contactKey;

    public Editor edit() {
        return new Editor();
    }

    public Set<String> getTags() {
        return tags;
    }

    public String getContactKey() {
        return contactKey;
    }

    public class Editor {
        private final List<String> addedTags = new ArrayList<>();
        private String newContactKey = contactKey;

        public Editor addTags(String... tags) {
            addedTags.addAll(Arrays.asList(tags));
            return this;
        }

        public Editor setContactKey(String contactKey) {
            newContactKey = contactKey;
            return this;
        }

        public boolean commit() {
            tags.addAll(addedTags);
            contactKey = newContactKey;
            return true;
        }
    }
}
