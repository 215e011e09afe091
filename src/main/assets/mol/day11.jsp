<h2>Ngày 11</h2>
