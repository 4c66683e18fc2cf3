/*
 * An immutable pair built with of; callers choose the types of both values, and either may be
 * null.
 */
package unnamed;

/**
 * The guest's tickets and reservation, as one result.
 */
public final class GuestViewResult<A, B> {
    public final A tickets;
    public final B reservation;

    private GuestViewResult(A tickets, B reservation) {
        this.tickets = tickets;
        this.reservation = reservation;
    }

    public static <A, B> GuestViewResult<A, B> of(A tickets, B reservation) {
        return new GuestViewResult<>(tickets, reservation);
    }
}
