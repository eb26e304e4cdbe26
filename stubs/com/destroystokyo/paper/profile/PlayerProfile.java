package com.destroystokyo.paper.profile;

import java.util.UUID;

/** Stand-in for the Paper server's PlayerProfile. */
public record PlayerProfile(UUID id, String name) {

    public UUID getId() { return this.id; }

    public String getName() { return this.name; }

}
