package com.syvivan.syvivan.component.navigation.model;

import com.syvivan.syvivan.common.model.Board;
import com.syvivan.syvivan.component.people.model.People;

/**
 * A row of the people list: a favourite person, that person's message room, or both.
 */
public class PeopleWithMessage {

    private People people;
    private Board message;

    public PeopleWithMessage(People people, Board message) {
        this.people = people;
        this.message = message;
    }

    public People getPeople() {
        return people;
    }

    public Board getMessage() {
        return message;
    }

    public boolean isPeople() {
        return people != null;
    }

    public boolean isMessage() {
        return message != null;
    }
}
