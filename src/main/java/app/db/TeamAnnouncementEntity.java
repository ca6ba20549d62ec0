/*
 * Entity for one team notice row, with a Long id, the teamId and the notice text, registered in
 * DaoSession against TeamAnnouncementDao.
 */
package app.db;

public class TeamAnnouncementEntity {
    /**
     * Boxed Long so it can be null, as the full constructor also allows.
     */
    public Long id;
    public String teamId;
//    通知内容
    public String teamAnnouncement;

    @Override
    public String toString() {
        // Prints the label TeamAnnouncement, not TeamAnnouncementEntity, and wraps both strings in
        // single quotes.
        return "TeamAnnouncement{" +
                "id=" + id +
                ", teamId='" + teamId + '\'' +
                ", teamAnnouncement='" + teamAnnouncement + '\'' +
                '}';
    }

    /**
     * Stores the arguments as given, nulls included, with no checks.
     */
    public TeamAnnouncementEntity(Long id, String teamId, String teamAnnouncement) {
        this.id = id;
        this.teamId = teamId;
        this.teamAnnouncement = teamAnnouncement;
    }

    public TeamAnnouncementEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTeamId() {
        return this.teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamAnnouncement() {
        return this.teamAnnouncement;
    }

    public void setTeamAnnouncement(String teamAnnouncement) {
        this.teamAnnouncement = teamAnnouncement;
    }


}
