-- Tables of the SensorML repository (DescribeSensor, DescribePlatform) and the SENSORS readings
-- of a relational feature (GetObservation: the count is the sixth column).
CREATE TABLE Sensor (SensorId text PRIMARY KEY);
CREATE TABLE namespace (SensorId text, nsPrefix text, nsUri text);
CREATE TABLE SensorDescription (SensorId text, descriptionContent text);
CREATE TABLE identification (SensorId text, identifierName text, idtermQualifier text, idtermContent text);
CREATE TABLE classification (SensorId text, classifierName text, cltermQualifier text, cltermContent text);
CREATE TABLE inputList (inputId text, inputName text, inputType text, inputDefinition text, inputUom text, min text, max text);
CREATE TABLE outputList (outputId text, outputName text, outputType text, outputDefinition text, outputUom text, min text, max text);
CREATE TABLE method (methodId text, methodName text);
CREATE TABLE StationaryPlatform (PlatformId text PRIMARY KEY);
CREATE TABLE PlatformDescription (PlatformId text, descriptionContent text);
CREATE TABLE SENSORS (nodeid integer, epoch integer, light real, temp real, voltage real, count integer);
