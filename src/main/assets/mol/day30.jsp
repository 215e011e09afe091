<h2>Ngày 30</h2>
