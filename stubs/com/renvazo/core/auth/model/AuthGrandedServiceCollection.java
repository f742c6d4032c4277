/*
 * Stand-in for the maker's shared library com.renvazo.core, which no registry serves.
 */
package com.renvazo.core.auth.model;

/**
 * A collection of a service that a role holds; its id is the key it stands under.
 */
public class AuthGrandedServiceCollection {
}
