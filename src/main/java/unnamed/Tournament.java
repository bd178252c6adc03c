/*
 * Holds the data for one tournament in public fields, with getters and a few setters, and no
 * checks on the values. It meets GameplayServerSource by building the socket URL and the ng values
 * from gameplayServer, and falls back to null or -1 when that field is absent.
 */
package unnamed;

import java.util.Map;

public class Tournament implements GameplayServerSource {
    /**
     * Values for tournamentType. New instances start as TYPE_PLAY_WITH_MONEY.
     */
    public static final String TYPE_PLAY_WITH_MONEY = "PLAY_WITH_MONEY";
    public static final String TYPE_PLAY_FOR_FREE = "PLAY_FOR_FREE";
    public static final String TYPE_MEGA_TOURNAMENT = "MEGA_TOURNAMENT";
    public String tournamentJobId;
    public Long ltid;
    public Long startTime;
    public Long endTime;
    /**
     * A primitive, so it reads 0 until it is assigned.
     */
    public int startCountDown;
    public String tournamentJobStatus;
    public String winnerType;
    public GameplayServerInfo gameplayServer;
    /**
     * These string fields start as "" rather than null, so their getters return an empty string
     * when no value was set.
     */
    public String tournamentStatus = "";
    public String registrationStatus = "";
    public boolean isJoinable = false;
    public String tournamentType = TYPE_PLAY_WITH_MONEY;
    public String description = "";

    public Map<String, Map<String, Float>> distribution;
    public Integer entryFee;
    public Integer timeLimitInSecs;
    public Integer numRegistrations;
    public Map<String, Float> prizePot;
    public Integer minNumberOfPlayers;
    public Integer maxNumberOfPlayers;
    public Map<String, Integer> maxNumberOfWinners;
    public Integer maxParticipants;
    public String id;
    public String name;
    /**
     * May be null; getHidden returns it as is, without a default.
     */
    public Boolean isHidden;
    public String zupeeGameType;
    public String cardFooterMessage = "";

    public String getCardFooterMessage() {
        return cardFooterMessage;
    }

    public String getDescription() {
        return description;
    }

  public Map<String, Map<String, Float>> getDistribution() {
    return distribution;
  }

  public Integer getEntryFee() {
    return entryFee;
  }

  @Override
  public String getGamePlaySocketUrl() {
    if (gameplayServer != null && gameplayServer.getProto() != null && gameplayServer.getHost() != null && gameplayServer.getPort() != null) {
      return gameplayServer.getProto() + "://" + gameplayServer.getHost() + ":" + gameplayServer.getPort();
    }
    return null;
  }

  public GameplayServerInfo getGameplayServer() {
    return gameplayServer;
  }

  public String getId() {
    return id;
  }

  public Integer getMaxNumberOfPlayers() {
    return maxNumberOfPlayers;
  }

  public Map<String, Integer> getMaxNumberOfWinners() {
    return maxNumberOfWinners;
  }

  public Integer getMaxParticipants() {
    return maxParticipants;
  }

  public Integer getMinNumberOfPlayers() {
    return minNumberOfPlayers;
  }

  public String getName() {
    return name;
  }

  @Override
  public String getNg_ipx() {
    // Returns null when there is no server.
    return gameplayServer != null ? gameplayServer.getNg_ipx() : null;
  }

  @Override
  public int getNg_idx() {
    // Returns -1 when there is no server.
    return gameplayServer != null ? gameplayServer.getNg_idx() : -1;
  }

  public Integer getNumRegistrations() {
    return numRegistrations;
  }

  public Map<String, Float> getPrizePot() {
    return prizePot;
  }

  public String getRegistrationStatus() {
    return registrationStatus;
  }

  public int getStartCountDown() {
    return startCountDown;
  }

  public Long getStartTime() {
    return startTime;
  }

  public Long getStartTimeWithOffset() {
    // Adds 40000 to startTime, so a start of 1000 gives 41000. A null startTime throws
    // NullPointerException when it is unboxed.
    return startTime + 40000L;
  }

  public Integer getTimeLimitInSecs() {
    return timeLimitInSecs;
  }

  public String getTournamentJobId() {
    return tournamentJobId;
  }

  public String getTournamentJobStatus() {
    return tournamentJobStatus;
  }

  public String getTournamentStatus() {
    return tournamentStatus;
  }

  public String getTournamentType() {
    return tournamentType;
  }

  public String getWinnerType() {
    return winnerType;
  }

  public String getZupeeGameType() {
    return zupeeGameType;
  }

  public boolean isJoinable() {
    return isJoinable;
  }

  public void setGameplayServer(GameplayServerInfo gameplayServer) {
    this.gameplayServer = gameplayServer;
  }

  public void setNumRegistrations(Integer numRegistrations) {
    this.numRegistrations = numRegistrations;
  }

  public void setRegistrationStatus(String status) {
    this.registrationStatus = status;
  }

  public Boolean getHidden() {
    return isHidden;
  }

  public Long getEndTime() {
    return endTime;
  }

  public Long getLtid() {
    return ltid;
  }

}
